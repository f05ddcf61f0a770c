/*
 * Models a C union: all members share one byte array sized to the largest member, and at most one
 * active member is bound to that storage to handle reads and writes. With no active member, read
 * and write copy the raw bytes of the whole union. lastMode records the flag of the latest read,
 * write or IOPerformer visit, and it is reused when setActiveMember is asked to store.
 */
package com.jniwrapper;

public class Union extends Parameter
{
    private Parameter activeMember = null;
    private Parameter[] members;
    private boolean lastMode = false;
    private int length;

    protected Union()
    {
        // Subclasses using this constructor must call init before members are used; until then
        // members is null and length is 0.
        super(NullBuffer.getInstance(), 0);
    }

    protected Union(Union another)
    {
        super(NullBuffer.getInstance(), 0);
        // Clones each member and then reactivates the member at the same index, because the
        // original active member object is not among the clones.
        Parameter[] thisMembers = new Parameter[another.members.length];
        int activeMemberIndex = -1;
        for (int i = 0; i < another.members.length; i++)
        {
            thisMembers[i] = (Parameter)another.members[i].clone();
            if (another.activeMember == another.members[i])
            {
                activeMemberIndex = i;
            }
        }
        init(thisMembers);
        if (activeMemberIndex >= 0)
        {
            setActiveMember(activeMemberIndex);
        }
    }

    public Union(Parameter[] members)
    {
        this();
        init(members);
    }

    protected void init(Parameter[] members)
    {
        this.members = members;
        length = 0;
        for (int i = 0; i < this.members.length; i++)
        {
            Parameter parameter = this.members[i];
            // Example: members of lengths 4, 8 and 2 give a union length of 8.
            length = Math.max(length, parameter.getLength());
        }
        setDataBuffer(DataBufferFactory.getInstance().createArrayBuffer(new byte[length]), 0);
    }

    public Parameter[] getMembers()
    {
        return members;
    }

    protected void setDataBuffer(DataBuffer buffer, int offset)
    {
        super.setDataBuffer(buffer, offset);
        // Keeps the active member pointing at the union's storage whenever the union is moved to
        // another buffer or offset.
        if (activeMember != null)
        {
            activeMember.setDataBuffer(buffer, offset);
        }
    }

    public void setActiveMember(Parameter activeMember)
    {
        setActiveMember(activeMember, false);
    }

    public void setActiveMember(Parameter activeMember, boolean store)
    {
        this.activeMember = activeMember;
        if (this.activeMember != null)
        {
            // Binding the member to the union's own buffer and offset makes its writes land in the
            // shared bytes.
            this.activeMember.setDataBuffer(getDataBuffer(), getDataBufferOffset());
            if (store)
            {
                // With store set, the member is filled from the union's current bytes,
                // reinterpreting whatever was last written, with lastMode as the flag.
                this.activeMember.read(getDataBuffer(), getDataBufferOffset(), lastMode);
            }
        }
    }

    public void setActiveMember(int activeMemberIndex)
    {
        setActiveMember(activeMemberIndex, false);
    }

    public void setActiveMember(int activeMemberIndex, boolean store)
    {
        if (members == null || members.length == 0)
            throw new IllegalStateException("Members are not defined, or member array is empty.");
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        setActiveMember(members[activeMemberIndex], store);
    }

    public Object clone()
    {
        return new Union(this);
    }

    long getKind()
    {
        return Function.KIND_STRUCT;
    }

    public int getLength()
    {
        return length;
    }

    public void read(DataBuffer buffer, int address, boolean store) throws MemoryAccessViolationException
    {
        if (activeMember != null)
        {
            activeMember.read(buffer, address, store);
        } else
            getDataBuffer().writeByteArray(getDataBufferOffset(), buffer.readByteArray(address, getLength()));
        lastMode = store;
    }

    public void write(DataBuffer buffer, int address, boolean load) throws MemoryAccessViolationException
    {
        if (activeMember != null)
        {
            activeMember.write(buffer, address, load);
        } else
            buffer.writeByteArray(address, getDataBuffer().readByteArray(getDataBufferOffset(), getLength()));
        lastMode = load;
    }

    protected void acceptIOPerformer(IOPerformer performer, DataBuffer dataBuffer, int address, boolean b1, boolean b2)
    {
        lastMode = b2;
        super.acceptIOPerformer(performer, dataBuffer, address, b1, b2);
    }

    public int getAlignmentRequirement()
    {
        // Alignment is taken from members[0] alone.
        return members[0].getAlignmentRequirement();
    }
}
