// Stand-in for Citadel's AdvancedEntityModel: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model;

public class AdvancedEntityModel<T> {
}
