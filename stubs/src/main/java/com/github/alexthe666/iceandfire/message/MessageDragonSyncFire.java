// Stand-in for Ice and Fire's MessageDragonSyncFire: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.message;

public class MessageDragonSyncFire {
}
