// Stand-in for Citadel's TabulaModelContainer: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model.container;

public class TabulaModelContainer {
}
