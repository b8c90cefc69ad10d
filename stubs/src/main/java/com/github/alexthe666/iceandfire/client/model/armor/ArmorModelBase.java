// Stand-in for Ice and Fire's ArmorModelBase: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.armor;

public class ArmorModelBase {
}
