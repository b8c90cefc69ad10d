// Stand-in for Citadel's AdvancedModelBox: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model;

public class AdvancedModelBox {
}
