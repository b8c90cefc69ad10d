// Stand-in for Ice and Fire's IafConfig: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire;

public class IafConfig {
}
