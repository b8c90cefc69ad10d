// Stand-in for Ice and Fire's IafClientSetup: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client;

public class IafClientSetup {
}
