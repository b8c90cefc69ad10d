// Stand-in for Mojang's Axis: only the members calbero calls or overrides.
package com.mojang.math;

public class Axis {
}
