// Stand-in for Minecraft's StructureTemplateManager: only the members calbero calls or overrides.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

// Templates by id, read once from data/<ns>/structures/<path>.nbt on the classpath.
public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> templates = new HashMap<>();
    private final Function<String, BlockState> blockById;

    // blockById turns a palette block name ("minecraft:stone") into its default state, or null.
    public StructureTemplateManager(Function<String, BlockState> blockById) {
        this.blockById = blockById;
    }

    public StructureTemplate m_230359_(ResourceLocation id) {
        Optional<StructureTemplate> found = m_230407_(id);
        if (found.isEmpty()) {
            StructureTemplate blank = new StructureTemplate();
            templates.put(id, Optional.of(blank));
            return blank;
        }
        return found.get();
    }

    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        return templates.computeIfAbsent(id, this::load);
    }

    private Optional<StructureTemplate> load(ResourceLocation id) {
        String path = "/data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            DataInputStream data = new DataInputStream(new GZIPInputStream(in));
            data.readByte();
            data.readUTF();
            Map<?, ?> root = (Map<?, ?>) readPayload(data, Tag.TAG_COMPOUND);
            List<?> size = (List<?>) root.get("size");
            Map<BlockPos, BlockState> blocks = new HashMap<>();
            List<?> palette = root.containsKey("palette") ? (List<?>) root.get("palette") : List.of();
            for (Object o : root.containsKey("blocks") ? (List<?>) root.get("blocks") : List.of()) {
                Map<?, ?> block = (Map<?, ?>) o;
                List<?> pos = (List<?>) block.get("pos");
                // Only the palette entry's Name is read, so each block takes the default state
                // blockById gives; Minecraft's reader also applies the entry's Properties and
                // keeps each block's nbt, and it reads templates that carry a palettes list, which
                // here leaves the palette empty so loading fails.
                String name = (String) ((Map<?, ?>) palette.get((Integer) block.get("state"))).get("Name");
                BlockState state = blockById.apply(name);
                if (state != null) {
                    blocks.put(new BlockPos((Integer) pos.get(0), (Integer) pos.get(1), (Integer) pos.get(2)), state);
                }
            }
            Vec3i dims = new Vec3i((Integer) size.get(0), (Integer) size.get(1), (Integer) size.get(2));
            return Optional.of(new StructureTemplate(dims, blocks));
        } catch (IOException | RuntimeException e) {
            return Optional.empty();
        }
    }

    // NBT payloads as plain Java values: compounds as maps, lists as lists.
    private static Object readPayload(DataInputStream in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 7: { byte[] b = new byte[in.readInt()]; in.readFully(b); return b; }
            case 8: return in.readUTF();
            case 9: {
                int element = in.readByte();
                int n = in.readInt();
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < n; i++) list.add(readPayload(in, element));
                return list;
            }
            case 10: {
                Map<String, Object> map = new HashMap<>();
                for (int t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    map.put(key, readPayload(in, t));
                }
                return map;
            }
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return a; }
            case 12: { long[] a = new long[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return a; }
            default: throw new IOException("bad NBT tag type " + type);
        }
    }
}
