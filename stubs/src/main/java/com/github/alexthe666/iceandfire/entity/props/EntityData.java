// Stand-in for Ice and Fire's EntityData: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.props;

public class EntityData {
    public final FrozenData frozenData = new FrozenData();
}
