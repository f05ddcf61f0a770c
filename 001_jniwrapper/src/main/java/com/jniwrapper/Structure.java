package com.jniwrapper;

/**
 * The class is a basic holder of a structure. 
 */
public class Structure extends Parameter {

    protected Structure() {
        // Members are not known yet, so a placeholder buffer is used. init or addMembers must run
        // before the length is used.
        super(NullBuffer.getInstance(), 0);
    }

    /** 
     * Instantiates a new structure with a specified set of members.
     * @param members a set of {@link Parameter} of the new <code>Structure</code>
     */
    public Structure(Parameter[] members) {
        this();
        init(members);
    }

    /**
     * defaultAlignment caps the alignment of every member and of the structure as a whole, like a
     * packing limit.
     */
    public Structure(Parameter[] members, short defaultAlignment) {
        this();
        init(members, defaultAlignment);
    }

    /** 
     * Instantiates a new structure by copying an existing one.
     * @param template an existing structure which must be copied
     */
    private Structure(Structure template) {
        this();
        Parameter[] members = new Parameter[template.members.length];
        for (int i = 0; i < members.length; ++i) {
            // Members are cloned so the copy shares no state with the template.
            members[i] = (Parameter) template.members[i].clone();
        }
        init(members, template.defaultAlignment);
    }

    /**
     * Initializes the structure members. This method is used to initialize members
     * of subclasses of {@link Structure} instead of their constructors.
     * @param members array of {@link Parameter} of the structure
     */
    protected void init(Parameter[] members, short defaultAlignment) {
        this.members = members;
        this.defaultAlignment = defaultAlignment;
        computeLength();
    }

    protected void init(Parameter[] members) {
        init(members, PlatformContext.getDefaultStructureAlignment());
    }

    protected void addMembers(Parameter[] members) {
        // The first call adopts the given array directly. Later calls append, and every call
        // recomputes the offsets.
        if (this.members == null) {
            this.members = members;
        } else {
            Parameter[] allMembers = new Parameter[this.members.length + members.length];
            System.arraycopy(this.members, 0, allMembers, 0, this.members.length);
            System.arraycopy(members, 0, allMembers, this.members.length, members.length);
            this.members = allMembers;
        }
        computeLength();
    }

    public int getAlignmentRequirement() {
        return structureAlignment;
    }

    private final static int align(int arg, int alignment) {
        // Rounds up to a multiple of alignment. For example, align(5, 4) = 8 and align(8, 4) = 8.
        int result = arg + alignment - 1;
        return result - result % alignment;
    }

    /**
     * For each member, the offset is aligned to min(member alignment, defaultAlignment). For
     * example, with a default of 8, an Int8 then a UInt32 give offsets 0 and 4, and a total of 8.
     */
    protected void computeLength() {
        int length = 0;
        int structureAlignment = 1;
        memberOffsets = new int[members.length];
        for (int i = 0; i < members.length; ++i) {
            Parameter member = members[i];
            int memberLength = member.getLength();
            int memberAlignment = member.getAlignmentRequirement();
            if (memberAlignment > structureAlignment) {
                structureAlignment = memberAlignment;
            }
            int alignment =
                (memberAlignment < defaultAlignment) ? memberAlignment : defaultAlignment;
            // An alignment of 0 or 1 adds no padding, which also avoids dividing by zero when a
            // member's alignment is 0.
            if (alignment <= 1 || length % alignment == 0) { // no align required
            } else {
                length = align(length, alignment);
            }
            memberOffsets[i] = length;
            length += memberLength;
        }
        // The structure's own alignment is the largest member alignment, capped by
        // defaultAlignment.
        this.structureAlignment =
            (structureAlignment < defaultAlignment) ? structureAlignment : defaultAlignment;
        // Trailing padding makes the total a multiple of the structure alignment, so structures in
        // arrays keep their members aligned.
        length = align(length, this.structureAlignment);
        this.length = length;
    }

    long getKind() {
        return Function.KIND_STRUCT;
    }

    public int getLength() {
        return length;
    }

    public Object clone() {
        return new Structure(this);
    }

    public String toString() {
        int memberCount = members.length;

        final int indentDepth = 25;

        StringBuffer buf = new StringBuffer();

        buf.append(getClass().getName()).append(" value: \\\n");
        buf.append("    Default alignment: ").append(String.valueOf(defaultAlignment)).append(" \\\n");
        buf.append("    Alignment requirement: ").append(String.valueOf(structureAlignment)).append(" \\\n");
        buf.append("    Structure length: ").append(Integer.toString(length)).append(" \\\n");
        buf.append("    Structure member count: ").append(Integer.toString(memberCount)).append(" \\\n");
        buf.append("    Structure members: \\\n{\n");

        for (int i = 0; i < memberCount; ++i) {
            buf.append(indent(members[i].toString(), indentDepth));
            buf.append("\n");
        }

        buf.append("}\n");

        return buf.toString();
    }

    /** 
     * Returns the structure members.
     * @return an array of the structure members
     */
    public Parameter[] getMembers() {
        return members;
    }

    /**
     * Returns a structure member located at the specified position. The first
     * member has the index 0.
     * @param index the index of the structure member
     */
    public Parameter getMember(int index) {
        return members[index];
    }

    protected void setDataBuffer(DataBuffer dataBuffer, int dataBufferOffset) {
        super.setDataBuffer(dataBuffer, dataBufferOffset);
        // Each member is rebound at the structure's offset plus its own offset, so members share
        // the structure's buffer.
        for (int i = 0; i < members.length; ++i) {
            members[i].setDataBuffer(dataBuffer, dataBufferOffset + memberOffsets[i]);
        }
    }

    protected void acceptIOPerformer(
        IOPerformer ioPerformer, 
        DataBuffer stack, 
        int stackOffset,
        boolean asReturnValue, 
        boolean push) {

        // Each member is visited in declaration order at its own stack offset, and nested
        // structures recurse.
        for (int i = 0; i < members.length; ++i) {
            members[i].acceptIOPerformer(
                ioPerformer,
                stack,
                stackOffset + memberOffsets[i],
                asReturnValue,
                push);
        }
    }

    public void write(DataBuffer buffer, int bufferOffset, boolean asReturnValue) 
        throws MemoryAccessViolationException {

        for (int i = 0; i < members.length; ++i) {
            members[i].write(buffer, bufferOffset + memberOffsets[i], asReturnValue);
        }
    }

    public void read(DataBuffer buffer, int bufferOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        for (int i = 0; i < members.length; ++i) {
            members[i].read(buffer, bufferOffset + memberOffsets[i], asReturnValue);
        }
    }

    /** 
     * Pushes the structure members to the stack starting from the index 0.
     * @param stack the array which receives the parameter
     * @param stackOffset the position in the array where to place the parameter
     * @param asReturnValue the parameter is function's return value
     */
    public void push(DataBuffer stack, int stackOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {
        // Members are pushed one by one, so each member's own rule (for example, skipping return
        // values) applies.
        for (int i = 0; i < members.length; ++i) {
            members[i].push(stack, stackOffset + memberOffsets[i], asReturnValue);
        }
    }

    public void pop(DataBuffer stack, int stackOffset, boolean asReturnValue)
        throws MemoryAccessViolationException {

        for (int i = 0; i < members.length; ++i) {
            members[i].pop(stack, stackOffset + memberOffsets[i], asReturnValue);
        }
    }

    private Parameter[] members;
    private int[] memberOffsets;
    private int length;
    private int structureAlignment = 1;
    private short defaultAlignment = 1;

}
