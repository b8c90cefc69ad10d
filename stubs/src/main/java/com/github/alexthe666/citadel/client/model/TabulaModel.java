// Stand-in for Citadel's TabulaModel: only the members calbero calls or overrides.
package com.github.alexthe666.citadel.client.model;

public class TabulaModel {
}
