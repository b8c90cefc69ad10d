// Stand-in for Ice and Fire's TabulaModelHandlerHelper: only the members calbero calls or overrides.
package com.github.alexthe666.iceandfire.client.model.util;

import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;

import java.io.IOException;

public class TabulaModelHandlerHelper {
    // Finds <path>.tbl on the classpath; its cube geometry is art and is not read.
    public static TabulaModelContainer loadTabulaModel(String path) throws IOException {
        if (TabulaModelHandlerHelper.class.getClassLoader().getResource(path + ".tbl") == null) {
            throw new IOException("No Tabula model at " + path + ".tbl");
        }
        return new TabulaModelContainer(path, 256, 256);
    }
}
