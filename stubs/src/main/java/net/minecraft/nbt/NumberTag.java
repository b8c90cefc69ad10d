// Stand-in for Minecraft's numeric NBT tags (ByteTag, ShortTag, IntTag, LongTag, FloatTag, DoubleTag).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

final class NumberTag implements Tag {
    private final byte id;
    final Number value;

    NumberTag(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    static NumberTag readPayload(byte id, DataInput in) throws IOException {
        switch (id) {
            case TAG_BYTE: return new NumberTag(id, in.readByte());
            case TAG_SHORT: return new NumberTag(id, in.readShort());
            case TAG_INT: return new NumberTag(id, in.readInt());
            case TAG_LONG: return new NumberTag(id, in.readLong());
            case TAG_FLOAT: return new NumberTag(id, in.readFloat());
            case TAG_DOUBLE: return new NumberTag(id, in.readDouble());
            // Tag.read sends every id it has no case for here, so byte-array and long-array
            // payloads, which Minecraft reads, fail with an IOException.
            default: throw new IOException("Unknown tag type " + id);
        }
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_SHORT -> out.writeShort(value.shortValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String getAsString() {
        // Minecraft's numeric tags give the suffixed form here, as toString does (5b, 2.5f); this
        // stub gives the bare number.
        return String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumberTag t && t.id == id && t.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + id;
    }

    @Override
    public String toString() {
        return switch (id) {
            case TAG_BYTE -> value + "b";
            case TAG_SHORT -> value + "s";
            case TAG_LONG -> value + "L";
            case TAG_FLOAT -> value + "f";
            case TAG_DOUBLE -> value + "d";
            default -> String.valueOf(value);
        };
    }
}
