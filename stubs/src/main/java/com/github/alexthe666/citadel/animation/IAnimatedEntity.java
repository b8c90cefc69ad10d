// Stand-in for Citadel's IAnimatedEntity: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.animation;

public class IAnimatedEntity {
}
