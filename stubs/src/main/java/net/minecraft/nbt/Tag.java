// Stand-in for Minecraft's Tag: only the members calbero calls or overrides.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6;
    byte TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    byte getId();

    Tag m_6426_();

    String getAsString();

    // binary form of the payload (the id is written by the container)
    void write(DataOutput out) throws IOException;

    static Tag read(byte id, DataInput in) throws IOException {
        switch (id) {
            case TAG_STRING:
                return StringTag.m_129297_(in.readUTF());
            case TAG_LIST:
                return ListTag.readPayload(in);
            case TAG_COMPOUND:
                return CompoundTag.readPayload(in);
            case TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            default:
                return NumberTag.readPayload(id, in);
        }
    }
}
