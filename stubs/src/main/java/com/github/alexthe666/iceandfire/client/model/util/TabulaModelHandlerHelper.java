// Stand-in for Ice and Fire's TabulaModelHandlerHelper: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

public class TabulaModelHandlerHelper {
}
