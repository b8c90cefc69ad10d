// Stand-in for Ice and Fire's DragonFireEvent: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.api.event;

public class DragonFireEvent {
}
