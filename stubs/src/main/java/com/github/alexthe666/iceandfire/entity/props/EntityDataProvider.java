// Stand-in for Ice and Fire's EntityDataProvider: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.entity.props;

public class EntityDataProvider {
}
