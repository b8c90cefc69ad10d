// Stand-in for Ice and Fire's TabulaModelHandlerHelper: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;

import java.io.IOException;

public class TabulaModelHandlerHelper {
    // Tabula files are art that is not shipped here: every path gives a blank container, whose
    // cubes the model makes as they are asked for.
    public static TabulaModelContainer loadTabulaModel(String path) throws IOException {
        return new TabulaModelContainer(path, 256, 256);
    }
}
