// Stand-in for Ice and Fire's ModelDragonEgg: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model;

public class ModelDragonEgg<T> {
}
