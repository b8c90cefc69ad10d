package com.calbero.api;

/**
 * Common interface for primal dragons.
 */
public interface IPrimalDragon {
    boolean isPrimal();

    void setPrimal(boolean primal);

    boolean canBecomePrimal();

    void makePrimal();
}
