// Stand-in for Minecraft's ListTag: only the members calbero calls or overrides.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

// a list of tags that all share one type (the type of the first element added)
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    static ListTag readPayload(DataInput in) throws IOException {
        ListTag tag = new ListTag();
        byte id = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) tag.add(Tag.read(id, in));
        return tag;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    public byte getElementType() {
        return type;
    }

    private boolean accepts(Tag t) {
        if (t.getId() == 0) return false;
        if (list.isEmpty()) {
            type = t.getId();
            return true;
        }
        return type == t.getId();
    }

    @Override
    public Tag get(int i) {
        return list.get(i);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int i, Tag t) {
        // Minecraft's set rejects any tag type other than the list's, end tags included; this stub
        // lets a one-element list switch to a new type.
        if (list.size() != 1 && t.getId() != type)
            throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
        type = t.getId();
        return list.set(i, t);
    }

    @Override
    public void add(int i, Tag t) {
        if (!accepts(t))
            throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
        list.add(i, t);
    }

    @Override
    public Tag remove(int i) {
        Tag old = list.remove(i);
        if (list.isEmpty()) type = 0;
        return old;
    }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    @Override
    public String getAsString() {
        // This is AbstractList's form, with a comma and a space between elements, where
        // Minecraft's has a bare comma.
        return toString();
    }
}
