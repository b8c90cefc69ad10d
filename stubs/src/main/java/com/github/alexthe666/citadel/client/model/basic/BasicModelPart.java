// Stand-in for Citadel's BasicModelPart: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model.basic;

public class BasicModelPart {
}
