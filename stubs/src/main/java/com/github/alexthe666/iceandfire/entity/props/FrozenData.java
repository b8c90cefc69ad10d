// Stand-in for Ice and Fire's FrozenData: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.props;

public class FrozenData {
}
