// Stand-in for Ice and Fire's ModelDreadQueen: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model;

public class ModelDreadQueen {
}
