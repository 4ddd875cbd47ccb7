/*
 * Holds fixed tables of integer ids as public static int arrays, plus int constants that give
 * positions inside some of those arrays. A caller picks an array and reads one entry with the
 * matching position constant, so a position constant stays correct only while its array keeps the
 * same order and length. The class keeps no state and has no methods; each member is a static
 * final field. The arrays are built when the class is initialized, while the positions are
 * compile-time constants.
 */
package app.resources;

/**
 * Arrays of attribute ids, and for each array the positions of its entries.
 * A constant named ARRAY_nnn_INDEX_i holds the position i inside ARRAY_nnn.
 */
public final class ResourceIds {
    /**
     * Each position constant is a compile-time constant, so Java copies its value into every class
     * that reads it; after a value here changes, those classes must be recompiled or they keep the
     * old number. Reading such a constant also does not trigger initialization of this class,
     * while reading an array field does. ARRAY_024 has 24 entries, so 23 is its last position and
     * ARRAY_024[ARRAY_024_INDEX_23] gives 2130969873.
     */
    public static final int ARRAY_024_INDEX_23 = 23;
    /**
     * ARRAY_030 has seven entries, and constants for positions 0 to 6 are scattered through this
     * list; ARRAY_030[ARRAY_030_INDEX_4] gives 2130969842, the same value that ARRAY_075 holds at
     * its position 2.
     */
    public static final int ARRAY_030_INDEX_4 = 4;
    /**
     * ARRAY_077 has ten entries, with a constant for each position 0 to 9; position 3 holds
     * 16843194, and its first four entries, 16843191 to 16843194, also sit at positions 1 to 4 of
     * ARRAY_074.
     */
    public static final int ARRAY_077_INDEX_3 = 3;
    /**
     * ARRAY_088 has five entries, so INDEX_4 names its last one, 2130970107; any index of 5 or
     * more used with this array throws ArrayIndexOutOfBoundsException.
     */
    public static final int ARRAY_088_INDEX_4 = 4;
    /**
     * ARRAY_117 has eight entries but constants only for positions 2 through 6; here INDEX_3
     * selects 2130968673, and positions 0, 1 and 7 can only be reached with a literal index or a
     * loop.
     */
    public static final int ARRAY_117_INDEX_3 = 3;
    /**
     * ARRAY_129 is 27 entries long and has a constant for each position 0 to 26; position 25 holds
     * 2130970000. Its values rise but skip some numbers, so position and value are not a fixed
     * offset apart: position 22 holds 2130969996, not 2130969973 plus 22.
     */
    public static final int ARRAY_129_INDEX_25 = 25;
    /**
     * ARRAY_132 has 72 entries, more than any other array that has position constants here;
     * ARRAY_132[ARRAY_132_INDEX_33] gives 2130969043.
     */
    public static final int ARRAY_132_INDEX_33 = 33;
    /**
     * Position 5 of ARRAY_030 holds 2130969890, the value just below its last entry, 2130969891.
     */
    public static final int ARRAY_030_INDEX_5 = 5;
    /**
     * ARRAY_069 holds two entries, 2130969400 and 2130969404, and both have constants; INDEX_0
     * reads the first.
     */
    public static final int ARRAY_069_INDEX_0 = 0;
    public static final int ARRAY_077_INDEX_4 = 4;
    public static final int ARRAY_117_INDEX_4 = 4;
    /**
     * Position 26 is the last of the 27 entries of ARRAY_129 and holds 2130970001.
     */
    public static final int ARRAY_129_INDEX_26 = 26;
    /**
     * Position 34 of ARRAY_132 holds 2130969044, one more than the value at position 33.
     */
    public static final int ARRAY_132_INDEX_34 = 34;
    public static final int ARRAY_030_INDEX_6 = 6;
    /**
     * ARRAY_047 has seven entries, with constants for positions 0 and 2 to 6; position 1, which
     * holds 2130969021, has none. ARRAY_047[ARRAY_047_INDEX_0] gives 2130968810.
     */
    public static final int ARRAY_047_INDEX_0 = 0;
    public static final int ARRAY_069_INDEX_1 = 1;
    public static final int ARRAY_077_INDEX_5 = 5;
    public static final int ARRAY_117_INDEX_5 = 5;
    public static final int ARRAY_132_INDEX_35 = 35;
    /**
     * Position 2 of ARRAY_047 holds 2130969064; because position 1 has no constant, a caller that
     * steps through constants jumps from 0 straight to 2.
     */
    public static final int ARRAY_047_INDEX_2 = 2;
    public static final int ARRAY_077_INDEX_6 = 6;
    public static final int ARRAY_117_INDEX_6 = 6;
    /**
     * ARRAY_130 has 16 entries, with constants for positions 0 to 10, 12 and 14; INDEX_0 reads
     * 16842901. Positions 11, 13 and 15 can only be reached by a literal index.
     */
    public static final int ARRAY_130_INDEX_0 = 0;
    public static final int ARRAY_132_INDEX_36 = 36;
    /**
     * This is the only position constant for ARRAY_027, a 13-entry array;
     * ARRAY_027[ARRAY_027_INDEX_3] gives 2130968744.
     */
    public static final int ARRAY_027_INDEX_3 = 3;
    /**
     * ARRAY_031 holds 2130969403, 2130969405 and 2130969406, and has a constant for each of its
     * three positions.
     */
    public static final int ARRAY_031_INDEX_0 = 0;
    public static final int ARRAY_047_INDEX_3 = 3;
    public static final int ARRAY_077_INDEX_7 = 7;
    public static final int ARRAY_130_INDEX_1 = 1;
    public static final int ARRAY_132_INDEX_37 = 37;
    public static final int ARRAY_031_INDEX_1 = 1;
    public static final int ARRAY_047_INDEX_4 = 4;
    public static final int ARRAY_077_INDEX_8 = 8;
    public static final int ARRAY_130_INDEX_2 = 2;
    public static final int ARRAY_132_INDEX_38 = 38;
    /**
     * ARRAY_020 has twelve entries, with a constant for each position 0 to 11; INDEX_0 reads
     * 2130968665.
     */
    public static final int ARRAY_020_INDEX_0 = 0;
    public static final int ARRAY_031_INDEX_2 = 2;
    public static final int ARRAY_047_INDEX_5 = 5;
    public static final int ARRAY_077_INDEX_9 = 9;
    public static final int ARRAY_130_INDEX_3 = 3;
    public static final int ARRAY_132_INDEX_39 = 39;
    public static final int ARRAY_020_INDEX_1 = 1;
    /**
     * ARRAY_029 has 42 entries, with constants for each position except 2 and 38;
     * ARRAY_029[ARRAY_029_INDEX_0] gives 16842804.
     */
    public static final int ARRAY_029_INDEX_0 = 0;
    public static final int ARRAY_047_INDEX_6 = 6;
    /**
     * ARRAY_073 has six entries, with constants 0 to 5; its first two values, 16843296 and
     * 16843916, come before four values from 2130969885 to 2130969888.
     */
    public static final int ARRAY_073_INDEX_0 = 0;
    /**
     * ARRAY_120 has ten entries, with a constant for each position; INDEX_0 reads 16843039.
     */
    public static final int ARRAY_120_INDEX_0 = 0;
    public static final int ARRAY_130_INDEX_4 = 4;
    public static final int ARRAY_132_INDEX_40 = 40;
    public static final int ARRAY_020_INDEX_2 = 2;
    public static final int ARRAY_029_INDEX_1 = 1;
    /**
     * ARRAY_032 holds just 2130968796 and 2130968799, so INDEX_0 and INDEX_1 cover it.
     */
    public static final int ARRAY_032_INDEX_0 = 0;
    public static final int ARRAY_073_INDEX_1 = 1;
    /**
     * ARRAY_078 has 13 entries, with constants for positions 0 to 7, 11 and 12; positions 8 to 10
     * have none. INDEX_0 reads 16843237.
     */
    public static final int ARRAY_078_INDEX_0 = 0;
    public static final int ARRAY_120_INDEX_1 = 1;
    public static final int ARRAY_130_INDEX_5 = 5;
    public static final int ARRAY_132_INDEX_41 = 41;
    public static final int ARRAY_020_INDEX_3 = 3;
    /**
     * Position 3 of ARRAY_029 holds 2130968764; the constant list for this array goes from 1 to 3
     * because position 2 has no constant.
     */
    public static final int ARRAY_029_INDEX_3 = 3;
    public static final int ARRAY_032_INDEX_1 = 1;
    /**
     * ARRAY_048 holds 2130968685 and 2130968686; ARRAY_050 holds only the first of these, so
     * INDEX_0 reads the same value from either array.
     */
    public static final int ARRAY_048_INDEX_0 = 0;
    public static final int ARRAY_073_INDEX_2 = 2;
    public static final int ARRAY_078_INDEX_1 = 1;
    public static final int ARRAY_120_INDEX_2 = 2;
    public static final int ARRAY_130_INDEX_6 = 6;
    public static final int ARRAY_132_INDEX_42 = 42;
    public static final int ARRAY_020_INDEX_4 = 4;
    public static final int ARRAY_029_INDEX_4 = 4;
    public static final int ARRAY_048_INDEX_1 = 1;
    public static final int ARRAY_073_INDEX_3 = 3;
    public static final int ARRAY_078_INDEX_2 = 2;
    public static final int ARRAY_120_INDEX_3 = 3;
    public static final int ARRAY_130_INDEX_7 = 7;
    public static final int ARRAY_132_INDEX_43 = 43;
    public static final int ARRAY_020_INDEX_5 = 5;
    public static final int ARRAY_029_INDEX_5 = 5;
    /**
     * ARRAY_033 has three entries; its middle one, 2130969644, is also the single entry of
     * ARRAY_107.
     */
    public static final int ARRAY_033_INDEX_0 = 0;
    public static final int ARRAY_073_INDEX_4 = 4;
    public static final int ARRAY_078_INDEX_3 = 3;
    public static final int ARRAY_120_INDEX_4 = 4;
    public static final int ARRAY_130_INDEX_8 = 8;
    public static final int ARRAY_132_INDEX_44 = 44;
    public static final int ARRAY_020_INDEX_6 = 6;
    public static final int ARRAY_029_INDEX_6 = 6;
    public static final int ARRAY_033_INDEX_1 = 1;
    /**
     * ARRAY_049 has 24 entries, with constants for positions 0 to 9, 17 to 19, 22 and 23; INDEX_0
     * reads 16842766.
     */
    public static final int ARRAY_049_INDEX_0 = 0;
    public static final int ARRAY_073_INDEX_5 = 5;
    public static final int ARRAY_078_INDEX_4 = 4;
    public static final int ARRAY_120_INDEX_5 = 5;
    public static final int ARRAY_130_INDEX_9 = 9;
    public static final int ARRAY_132_INDEX_45 = 45;
    public static final int ARRAY_020_INDEX_7 = 7;
    public static final int ARRAY_029_INDEX_7 = 7;
    public static final int ARRAY_033_INDEX_2 = 2;
    public static final int ARRAY_049_INDEX_1 = 1;
    public static final int ARRAY_078_INDEX_5 = 5;
    public static final int ARRAY_120_INDEX_6 = 6;
    public static final int ARRAY_130_INDEX_10 = 10;
    public static final int ARRAY_132_INDEX_46 = 46;
    public static final int ARRAY_020_INDEX_8 = 8;
    public static final int ARRAY_029_INDEX_8 = 8;
    public static final int ARRAY_049_INDEX_2 = 2;
    /**
     * ARRAY_074 has 22 entries, with constants for positions 0 to 16 and 19 to 21; INDEX_0 reads
     * 16842964.
     */
    public static final int ARRAY_074_INDEX_0 = 0;
    public static final int ARRAY_078_INDEX_6 = 6;
    public static final int ARRAY_120_INDEX_7 = 7;
    /**
     * Position 12 of ARRAY_130 holds 2130969123, the first value in that array above the 1684xxxx
     * range; this array's constants go 10, 12, 14, skipping 11 and 13.
     */
    public static final int ARRAY_130_INDEX_12 = 12;
    public static final int ARRAY_132_INDEX_47 = 47;
    public static final int ARRAY_020_INDEX_9 = 9;
    public static final int ARRAY_029_INDEX_9 = 9;
    /**
     * ARRAY_034 has 24 entries, with a constant for each position 0 to 23; INDEX_0 reads
     * 2130968811.
     */
    public static final int ARRAY_034_INDEX_0 = 0;
    public static final int ARRAY_049_INDEX_3 = 3;
    public static final int ARRAY_074_INDEX_1 = 1;
    public static final int ARRAY_078_INDEX_7 = 7;
    public static final int ARRAY_120_INDEX_8 = 8;
    public static final int ARRAY_130_INDEX_14 = 14;
    public static final int ARRAY_132_INDEX_48 = 48;
    public static final int ARRAY_020_INDEX_10 = 10;
    public static final int ARRAY_029_INDEX_10 = 10;
    public static final int ARRAY_034_INDEX_1 = 1;
    public static final int ARRAY_049_INDEX_4 = 4;
    public static final int ARRAY_074_INDEX_2 = 2;
    /**
     * Position 11 of ARRAY_078 holds 2130969944, and position 12 holds 2130969945; positions 8 to
     * 10 between them and INDEX_7 have no constants.
     */
    public static final int ARRAY_078_INDEX_11 = 11;
    public static final int ARRAY_120_INDEX_9 = 9;
    public static final int ARRAY_132_INDEX_49 = 49;
    public static final int ARRAY_020_INDEX_11 = 11;
    public static final int ARRAY_029_INDEX_11 = 11;
    public static final int ARRAY_034_INDEX_2 = 2;
    public static final int ARRAY_049_INDEX_5 = 5;
    public static final int ARRAY_074_INDEX_3 = 3;
    public static final int ARRAY_078_INDEX_12 = 12;
    /**
     * ARRAY_131 has a single entry, 2130970054, so 0 is its only valid position.
     */
    public static final int ARRAY_131_INDEX_0 = 0;
    public static final int ARRAY_132_INDEX_50 = 50;
    public static final int ARRAY_029_INDEX_12 = 12;
    public static final int ARRAY_034_INDEX_3 = 3;
    public static final int ARRAY_049_INDEX_6 = 6;
    public static final int ARRAY_074_INDEX_4 = 4;
    public static final int ARRAY_132_INDEX_51 = 51;
    /**
     * ARRAY_021 has nine entries, with constants for positions 1 to 8 only; position 0 holds
     * 16843065 and has none. INDEX_1 reads 2130969304.
     */
    public static final int ARRAY_021_INDEX_1 = 1;
    public static final int ARRAY_029_INDEX_13 = 13;
    public static final int ARRAY_034_INDEX_4 = 4;
    public static final int ARRAY_049_INDEX_7 = 7;
    public static final int ARRAY_074_INDEX_5 = 5;
    /**
     * ARRAY_079 has eleven entries, with constants for positions 0 to 4 and 6 to 10; position 5,
     * which holds 2130968733, has none.
     */
    public static final int ARRAY_079_INDEX_0 = 0;
    /**
     * ARRAY_132_INDEX_0 reads 16842766, the first of seven small values that open ARRAY_132 before
     * 2130968706 at position 7.
     */
    public static final int ARRAY_132_INDEX_0 = 0;
    public static final int ARRAY_132_INDEX_52 = 52;
    public static final int ARRAY_021_INDEX_2 = 2;
    public static final int ARRAY_029_INDEX_14 = 14;
    public static final int ARRAY_034_INDEX_5 = 5;
    public static final int ARRAY_049_INDEX_8 = 8;
    public static final int ARRAY_074_INDEX_6 = 6;
    public static final int ARRAY_079_INDEX_1 = 1;
    /**
     * ARRAY_107 holds only 2130969644, the value at position 1 of ARRAY_033.
     */
    public static final int ARRAY_107_INDEX_0 = 0;
    public static final int ARRAY_132_INDEX_1 = 1;
    public static final int ARRAY_132_INDEX_53 = 53;
    public static final int ARRAY_021_INDEX_3 = 3;
    public static final int ARRAY_029_INDEX_15 = 15;
    public static final int ARRAY_034_INDEX_6 = 6;
    public static final int ARRAY_049_INDEX_9 = 9;
    public static final int ARRAY_074_INDEX_7 = 7;
    public static final int ARRAY_079_INDEX_2 = 2;
    public static final int ARRAY_132_INDEX_2 = 2;
    public static final int ARRAY_132_INDEX_54 = 54;
    public static final int ARRAY_021_INDEX_4 = 4;
    public static final int ARRAY_029_INDEX_16 = 16;
    public static final int ARRAY_034_INDEX_7 = 7;
    /**
     * The constants for ARRAY_049 jump from 9 to 17 here; position 17 holds 2130969667.
     */
    public static final int ARRAY_049_INDEX_17 = 17;
    public static final int ARRAY_074_INDEX_8 = 8;
    public static final int ARRAY_079_INDEX_3 = 3;
    public static final int ARRAY_132_INDEX_3 = 3;
    public static final int ARRAY_132_INDEX_55 = 55;
    public static final int ARRAY_021_INDEX_5 = 5;
    public static final int ARRAY_029_INDEX_17 = 17;
    public static final int ARRAY_034_INDEX_8 = 8;
    public static final int ARRAY_049_INDEX_18 = 18;
    public static final int ARRAY_074_INDEX_9 = 9;
    public static final int ARRAY_079_INDEX_4 = 4;
    public static final int ARRAY_132_INDEX_4 = 4;
    public static final int ARRAY_132_INDEX_56 = 56;
    public static final int ARRAY_021_INDEX_6 = 6;
    public static final int ARRAY_029_INDEX_18 = 18;
    public static final int ARRAY_034_INDEX_9 = 9;
    public static final int ARRAY_049_INDEX_19 = 19;
    public static final int ARRAY_074_INDEX_10 = 10;
    /**
     * The constants for ARRAY_079 go from 4 to 6 here; position 6 holds 2130968751.
     */
    public static final int ARRAY_079_INDEX_6 = 6;
    /**
     * ARRAY_127 holds only 2130970177, the same value found at position 10 of ARRAY_079 and
     * position 1 of ARRAY_082.
     */
    public static final int ARRAY_127_INDEX_0 = 0;
    public static final int ARRAY_132_INDEX_5 = 5;
    public static final int ARRAY_132_INDEX_57 = 57;
    public static final int ARRAY_021_INDEX_7 = 7;
    public static final int ARRAY_029_INDEX_19 = 19;
    public static final int ARRAY_034_INDEX_10 = 10;
    /**
     * Position 22 of ARRAY_049 holds 2130969878; positions 20 and 21 before it have no constant.
     */
    public static final int ARRAY_049_INDEX_22 = 22;
    public static final int ARRAY_074_INDEX_11 = 11;
    public static final int ARRAY_079_INDEX_7 = 7;
    public static final int ARRAY_132_INDEX_6 = 6;
    public static final int ARRAY_132_INDEX_58 = 58;
    public static final int ARRAY_021_INDEX_8 = 8;
    public static final int ARRAY_029_INDEX_20 = 20;
    public static final int ARRAY_034_INDEX_11 = 11;
    public static final int ARRAY_049_INDEX_23 = 23;
    public static final int ARRAY_074_INDEX_12 = 12;
    public static final int ARRAY_079_INDEX_8 = 8;
    /**
     * ARRAY_112 holds a single entry, 2130968692, so INDEX_0 is its only valid position.
     */
    public static final int ARRAY_112_INDEX_0 = 0;
    public static final int ARRAY_132_INDEX_7 = 7;
    public static final int ARRAY_132_INDEX_59 = 59;
    public static final int ARRAY_029_INDEX_21 = 21;
    public static final int ARRAY_034_INDEX_12 = 12;
    public static final int ARRAY_074_INDEX_13 = 13;
    public static final int ARRAY_079_INDEX_9 = 9;
    /**
     * ARRAY_129_INDEX_0 reads 2130969973, the lowest of the 27 values in that array.
     */
    public static final int ARRAY_129_INDEX_0 = 0;
    public static final int ARRAY_132_INDEX_8 = 8;
    /**
     * Position 62 of ARRAY_132 holds 2130969925. Positions 60 and 61 hold 2130969845 and
     * 2130969853, the same pair as ARRAY_083, and have no constant, so the list jumps from 59 to
     * 62.
     */
    public static final int ARRAY_132_INDEX_62 = 62;
    public static final int ARRAY_029_INDEX_22 = 22;
    public static final int ARRAY_034_INDEX_13 = 13;
    /**
     * ARRAY_050 holds a single entry, 2130968685, which is also the first entry of ARRAY_048.
     */
    public static final int ARRAY_050_INDEX_0 = 0;
    public static final int ARRAY_074_INDEX_14 = 14;
    public static final int ARRAY_079_INDEX_10 = 10;
    public static final int ARRAY_129_INDEX_1 = 1;
    public static final int ARRAY_132_INDEX_9 = 9;
    public static final int ARRAY_132_INDEX_63 = 63;
    public static final int ARRAY_029_INDEX_23 = 23;
    public static final int ARRAY_034_INDEX_14 = 14;
    public static final int ARRAY_074_INDEX_15 = 15;
    public static final int ARRAY_129_INDEX_2 = 2;
    public static final int ARRAY_132_INDEX_10 = 10;
    public static final int ARRAY_132_INDEX_64 = 64;
    /**
     * ARRAY_024 has constants for positions 0 to 21 and 23, but not 22; INDEX_0 reads 16843039.
     */
    public static final int ARRAY_024_INDEX_0 = 0;
    public static final int ARRAY_029_INDEX_24 = 24;
    public static final int ARRAY_034_INDEX_15 = 15;
    /**
     * ARRAY_051 holds 2130969475 and 2130969570, and both positions have constants.
     */
    public static final int ARRAY_051_INDEX_0 = 0;
    public static final int ARRAY_074_INDEX_16 = 16;
    /**
     * ARRAY_115 has ten entries, with a constant for each position 0 to 9; INDEX_0 reads
     * 2130968893.
     */
    public static final int ARRAY_115_INDEX_0 = 0;
    public static final int ARRAY_129_INDEX_3 = 3;
    public static final int ARRAY_132_INDEX_11 = 11;
    public static final int ARRAY_132_INDEX_65 = 65;
    public static final int ARRAY_024_INDEX_1 = 1;
    public static final int ARRAY_029_INDEX_25 = 25;
    public static final int ARRAY_034_INDEX_16 = 16;
    public static final int ARRAY_051_INDEX_1 = 1;
    /**
     * The constants for ARRAY_074 jump from 16 to 19 here; position 19 holds 2130969944.
     */
    public static final int ARRAY_074_INDEX_19 = 19;
    public static final int ARRAY_115_INDEX_1 = 1;
    public static final int ARRAY_129_INDEX_4 = 4;
    public static final int ARRAY_132_INDEX_12 = 12;
    public static final int ARRAY_132_INDEX_66 = 66;
    public static final int ARRAY_024_INDEX_2 = 2;
    public static final int ARRAY_029_INDEX_26 = 26;
    public static final int ARRAY_034_INDEX_17 = 17;
    public static final int ARRAY_074_INDEX_20 = 20;
    /**
     * ARRAY_082 holds 2130968733 and 2130970177, and has constants for both positions.
     */
    public static final int ARRAY_082_INDEX_0 = 0;
    public static final int ARRAY_115_INDEX_2 = 2;
    public static final int ARRAY_129_INDEX_5 = 5;
    public static final int ARRAY_132_INDEX_13 = 13;
    public static final int ARRAY_132_INDEX_67 = 67;
    public static final int ARRAY_024_INDEX_3 = 3;
    public static final int ARRAY_029_INDEX_27 = 27;
    public static final int ARRAY_034_INDEX_18 = 18;
    public static final int ARRAY_074_INDEX_21 = 21;
    public static final int ARRAY_082_INDEX_1 = 1;
    public static final int ARRAY_115_INDEX_3 = 3;
    public static final int ARRAY_129_INDEX_6 = 6;
    public static final int ARRAY_132_INDEX_14 = 14;
    public static final int ARRAY_132_INDEX_68 = 68;
    public static final int ARRAY_024_INDEX_4 = 4;
    public static final int ARRAY_029_INDEX_28 = 28;
    public static final int ARRAY_034_INDEX_19 = 19;
    public static final int ARRAY_115_INDEX_4 = 4;
    public static final int ARRAY_129_INDEX_7 = 7;
    public static final int ARRAY_132_INDEX_15 = 15;
    public static final int ARRAY_132_INDEX_69 = 69;
    public static final int ARRAY_024_INDEX_5 = 5;
    public static final int ARRAY_029_INDEX_29 = 29;
    public static final int ARRAY_034_INDEX_20 = 20;
    /**
     * ARRAY_054 has three entries, with constants 0 to 2; position 2 holds 2130969136.
     */
    public static final int ARRAY_054_INDEX_0 = 0;
    /**
     * ARRAY_075 has four entries, with constants 0 to 3; its positions 2 and 3 hold the same
     * values as positions 4 and 6 of ARRAY_030.
     */
    public static final int ARRAY_075_INDEX_0 = 0;
    /**
     * ARRAY_083 holds 2130969845 and 2130969853, a pair that also appears side by side inside
     * several longer arrays, such as positions 21 and 22 of ARRAY_024.
     */
    public static final int ARRAY_083_INDEX_0 = 0;
    public static final int ARRAY_115_INDEX_5 = 5;
    public static final int ARRAY_129_INDEX_8 = 8;
    public static final int ARRAY_132_INDEX_16 = 16;
    public static final int ARRAY_132_INDEX_70 = 70;
    public static final int ARRAY_024_INDEX_6 = 6;
    public static final int ARRAY_029_INDEX_30 = 30;
    public static final int ARRAY_034_INDEX_21 = 21;
    public static final int ARRAY_054_INDEX_1 = 1;
    public static final int ARRAY_075_INDEX_1 = 1;
    public static final int ARRAY_083_INDEX_1 = 1;
    public static final int ARRAY_115_INDEX_6 = 6;
    public static final int ARRAY_129_INDEX_9 = 9;
    public static final int ARRAY_132_INDEX_17 = 17;
    public static final int ARRAY_132_INDEX_71 = 71;
    /**
     * ARRAY_011 has nine entries, with a constant for each position 0 to 8; INDEX_0 reads
     * 16842964, and INDEX_8 reads 2130969942.
     */
    public static final int ARRAY_011_INDEX_0 = 0;
    public static final int ARRAY_024_INDEX_7 = 7;
    public static final int ARRAY_029_INDEX_31 = 31;
    public static final int ARRAY_034_INDEX_22 = 22;
    public static final int ARRAY_054_INDEX_2 = 2;
    public static final int ARRAY_075_INDEX_2 = 2;
    public static final int ARRAY_115_INDEX_7 = 7;
    public static final int ARRAY_129_INDEX_10 = 10;
    public static final int ARRAY_132_INDEX_18 = 18;
    public static final int ARRAY_011_INDEX_1 = 1;
    public static final int ARRAY_024_INDEX_8 = 8;
    public static final int ARRAY_029_INDEX_32 = 32;
    public static final int ARRAY_034_INDEX_23 = 23;
    public static final int ARRAY_075_INDEX_3 = 3;
    public static final int ARRAY_115_INDEX_8 = 8;
    public static final int ARRAY_129_INDEX_11 = 11;
    public static final int ARRAY_132_INDEX_19 = 19;
    /**
     * ARRAY_133 holds 16842804, 2130969037 and 2130969038, and each position has a constant.
     */
    public static final int ARRAY_133_INDEX_0 = 0;
    public static final int ARRAY_011_INDEX_2 = 2;
    public static final int ARRAY_024_INDEX_9 = 9;
    public static final int ARRAY_029_INDEX_33 = 33;
    /**
     * ARRAY_085 has three entries, with constants 0 to 2; its last two values match the last two
     * of ARRAY_086, and only position 0 differs.
     */
    public static final int ARRAY_085_INDEX_0 = 0;
    public static final int ARRAY_115_INDEX_9 = 9;
    public static final int ARRAY_129_INDEX_12 = 12;
    public static final int ARRAY_132_INDEX_20 = 20;
    public static final int ARRAY_133_INDEX_1 = 1;
    public static final int ARRAY_011_INDEX_3 = 3;
    public static final int ARRAY_024_INDEX_10 = 10;
    public static final int ARRAY_029_INDEX_34 = 34;
    /**
     * ARRAY_035 holds 2130969506 and 2130969507, and both positions have constants.
     */
    public static final int ARRAY_035_INDEX_0 = 0;
    /**
     * ARRAY_076 has ten entries, with constants for positions 1 to 4 and 6 to 9; positions 0 and 5
     * have none. INDEX_1 reads 2130968965.
     */
    public static final int ARRAY_076_INDEX_1 = 1;
    public static final int ARRAY_085_INDEX_1 = 1;
    public static final int ARRAY_129_INDEX_13 = 13;
    public static final int ARRAY_132_INDEX_21 = 21;
    public static final int ARRAY_133_INDEX_2 = 2;
    public static final int ARRAY_011_INDEX_4 = 4;
    public static final int ARRAY_024_INDEX_11 = 11;
    public static final int ARRAY_029_INDEX_35 = 35;
    public static final int ARRAY_035_INDEX_1 = 1;
    public static final int ARRAY_076_INDEX_2 = 2;
    public static final int ARRAY_085_INDEX_2 = 2;
    /**
     * ARRAY_116 has eleven entries, with constants for positions 0 to 6, 9 and 10; INDEX_0 reads
     * 2130968881.
     */
    public static final int ARRAY_116_INDEX_0 = 0;
    public static final int ARRAY_129_INDEX_14 = 14;
    public static final int ARRAY_132_INDEX_22 = 22;
    public static final int ARRAY_011_INDEX_5 = 5;
    public static final int ARRAY_024_INDEX_12 = 12;
    public static final int ARRAY_029_INDEX_36 = 36;
    public static final int ARRAY_076_INDEX_3 = 3;
    public static final int ARRAY_116_INDEX_1 = 1;
    public static final int ARRAY_129_INDEX_15 = 15;
    public static final int ARRAY_132_INDEX_23 = 23;
    public static final int ARRAY_011_INDEX_6 = 6;
    public static final int ARRAY_024_INDEX_13 = 13;
    public static final int ARRAY_029_INDEX_37 = 37;
    public static final int ARRAY_076_INDEX_4 = 4;
    /**
     * ARRAY_086 starts with 16842804, where ARRAY_085 starts with 16843958; positions 1 and 2 read
     * the same values in both arrays.
     */
    public static final int ARRAY_086_INDEX_0 = 0;
    public static final int ARRAY_116_INDEX_2 = 2;
    public static final int ARRAY_129_INDEX_16 = 16;
    public static final int ARRAY_132_INDEX_24 = 24;
    public static final int ARRAY_011_INDEX_7 = 7;
    public static final int ARRAY_024_INDEX_14 = 14;
    /**
     * The constants for ARRAY_029 go from 37 to 39 here; position 39 holds 2130969878.
     */
    public static final int ARRAY_029_INDEX_39 = 39;
    public static final int ARRAY_076_INDEX_6 = 6;
    public static final int ARRAY_086_INDEX_1 = 1;
    public static final int ARRAY_116_INDEX_3 = 3;
    public static final int ARRAY_129_INDEX_17 = 17;
    public static final int ARRAY_132_INDEX_25 = 25;
    public static final int ARRAY_011_INDEX_8 = 8;
    public static final int ARRAY_024_INDEX_15 = 15;
    public static final int ARRAY_029_INDEX_40 = 40;
    public static final int ARRAY_076_INDEX_7 = 7;
    public static final int ARRAY_086_INDEX_2 = 2;
    public static final int ARRAY_116_INDEX_4 = 4;
    public static final int ARRAY_129_INDEX_18 = 18;
    public static final int ARRAY_132_INDEX_26 = 26;
    public static final int ARRAY_024_INDEX_16 = 16;
    public static final int ARRAY_029_INDEX_41 = 41;
    public static final int ARRAY_076_INDEX_8 = 8;
    public static final int ARRAY_116_INDEX_5 = 5;
    public static final int ARRAY_129_INDEX_19 = 19;
    public static final int ARRAY_132_INDEX_27 = 27;
    public static final int ARRAY_024_INDEX_17 = 17;
    public static final int ARRAY_076_INDEX_9 = 9;
    public static final int ARRAY_116_INDEX_6 = 6;
    public static final int ARRAY_129_INDEX_20 = 20;
    public static final int ARRAY_132_INDEX_28 = 28;
    /**
     * ARRAY_013 holds three entries, 2130969562 to 2130969564, and each position has a constant.
     */
    public static final int ARRAY_013_INDEX_0 = 0;
    public static final int ARRAY_024_INDEX_18 = 18;
    public static final int ARRAY_030_INDEX_0 = 0;
    public static final int ARRAY_088_INDEX_0 = 0;
    /**
     * The constants for ARRAY_116 go from 6 to 9 here; position 9 holds 2130969944.
     */
    public static final int ARRAY_116_INDEX_9 = 9;
    public static final int ARRAY_129_INDEX_21 = 21;
    public static final int ARRAY_132_INDEX_29 = 29;
    public static final int ARRAY_013_INDEX_1 = 1;
    public static final int ARRAY_024_INDEX_19 = 19;
    public static final int ARRAY_030_INDEX_1 = 1;
    public static final int ARRAY_077_INDEX_0 = 0;
    public static final int ARRAY_088_INDEX_1 = 1;
    public static final int ARRAY_116_INDEX_10 = 10;
    public static final int ARRAY_129_INDEX_22 = 22;
    public static final int ARRAY_132_INDEX_30 = 30;
    public static final int ARRAY_013_INDEX_2 = 2;
    public static final int ARRAY_024_INDEX_20 = 20;
    public static final int ARRAY_030_INDEX_2 = 2;
    public static final int ARRAY_077_INDEX_1 = 1;
    public static final int ARRAY_088_INDEX_2 = 2;
    public static final int ARRAY_129_INDEX_23 = 23;
    public static final int ARRAY_132_INDEX_31 = 31;
    public static final int ARRAY_024_INDEX_21 = 21;
    public static final int ARRAY_030_INDEX_3 = 3;
    public static final int ARRAY_077_INDEX_2 = 2;
    public static final int ARRAY_088_INDEX_3 = 3;
    /**
     * INDEX_2 is the lowest constant for ARRAY_117 and reads 16843840.
     */
    public static final int ARRAY_117_INDEX_2 = 2;
    public static final int ARRAY_129_INDEX_24 = 24;
    /**
     * Position 32 of ARRAY_132 holds 2130969042.
     */
    public static final int ARRAY_132_INDEX_32 = 32;
    /**
     * Each array field is built once during class initialization and then shared by all readers.
     * final fixes only the reference, so the elements stay writable, and a write through any
     * reader is seen by all. ARRAY_001 has 29 entries and no position constants; its positions 3
     * to 8 hold the same six values as positions 5 to 10 of ARRAY_134.
     */
    public static final int[] ARRAY_001 = new int[]{
            2130968664, 2130968671, 2130968672, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879,
            2130968880, 2130968960, 2130968984, 2130968986, 2130969021, 2130969294, 2130969307, 2130969313,
            2130969314, 2130969381, 2130969401, 2130969464, 2130969589, 2130969732, 2130969798, 2130969806,
            2130969807, 2130969952, 2130969956, 2130970106, 2130970120
    };
    /**
     * ARRAY_002 holds only 16842931, the value that also opens ARRAY_043, ARRAY_068 and ARRAY_101.
     */
    public static final int[] ARRAY_002 = new int[]{
            16842931
    };
    /**
     * ARRAY_003 holds only 16843071, which is also position 0 of ARRAY_027.
     */
    public static final int[] ARRAY_003 = new int[]{
            16843071
    };
    /**
     * ARRAY_004 has length 0, so any index into it throws ArrayIndexOutOfBoundsException, while a
     * loop over it runs zero times. It is a separate object from ARRAY_014, so comparing the two
     * with == gives false even though both are empty.
     */
    public static final int[] ARRAY_004 = new int[0];
    public static final int[] ARRAY_005 = new int[]{
            2130968664, 2130968671, 2130968807, 2130969294, 2130969956, 2130970120
    };
    public static final int[] ARRAY_006 = new int[]{
            2130969053, 2130969408
    };
    public static final int[] ARRAY_007 = new int[]{
            16842994, 2130968726, 2130968729, 2130969576, 2130969577, 2130969726, 2130969881, 2130969889
    };
    /**
     * ARRAY_008 holds the same six values, in the same order, as ARRAY_123, but the two are
     * separate array objects, so a write to one does not show in the other.
     */
    public static final int[] ARRAY_008 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161 appears in ARRAY_009 at position 1, in ARRAY_010 at position 0, and as the only
     * entry of ARRAY_124.
     */
    public static final int[] ARRAY_009 = new int[]{
            16842960, 16843161
    };
    public static final int[] ARRAY_010 = new int[]{
            16843161, 16843849, 16843850, 16843851
    };
    public static final int[] ARRAY_011 = new int[]{
            16842964, 16843919, 16844096, 2130969021, 2130969054, 2130969565, 2130969566, 2130969567,
            2130969942
    };
    public static final int[] ARRAY_012 = new int[]{
            2130969933, 2130969934, 2130969938, 2130969939
    };
    public static final int[] ARRAY_013 = new int[]{
            2130969562, 2130969563, 2130969564
    };
    /**
     * ARRAY_014 is the second empty array here; its length is 0, like ARRAY_004.
     */
    public static final int[] ARRAY_014 = new int[0];
    public static final int[] ARRAY_015 = new int[]{
            16843033, 2130969919, 2130970103, 2130970104
    };
    public static final int[] ARRAY_016 = new int[]{
            16843074, 2130970082, 2130970083, 2130970084
    };
    public static final int[] ARRAY_017 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * ARRAY_018 has 22 entries, and its last four values match the last four of ARRAY_130.
     */
    public static final int[] ARRAY_018 = new int[]{
            16842804, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968998, 2130968999,
            2130969000, 2130969002, 2130969004, 2130969005, 2130969006, 2130969007, 2130969025, 2130969087,
            2130969123, 2130969132, 2130969492, 2130969569, 2130970009, 2130970059
    };
    /**
     * ARRAY_019 has 127 entries, the longest array here; no position constants refer to it.
     */
    public static final int[] ARRAY_019 = new int[]{
            16842839, 16842926, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968607, 2130968609,
            2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617,
            2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625,
            2130968626, 2130968627, 2130968632, 2130968634, 2130968635, 2130968636, 2130968637, 2130968655,
            2130968699, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968731, 2130968732,
            2130968756, 2130968767, 2130968820, 2130968821, 2130968822, 2130968824, 2130968825, 2130968826,
            2130968827, 2130968846, 2130968848, 2130968860, 2130968890, 2130968981, 2130968982, 2130968983,
            2130968988, 2130968993, 2130969011, 2130969012, 2130969015, 2130969016, 2130969017, 2130969313,
            2130969397, 2130969572, 2130969573, 2130969574, 2130969575, 2130969578, 2130969579, 2130969580,
            2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969771, 2130969772,
            2130969773, 2130969797, 2130969799, 2130969812, 2130969814, 2130969815, 2130969816, 2130969837,
            2130969838, 2130969839, 2130969840, 2130969902, 2130969903, 2130969971, 2130970032, 2130970034,
            2130970035, 2130970036, 2130970038, 2130970039, 2130970040, 2130970041, 2130970048, 2130970049,
            2130970124, 2130970125, 2130970127, 2130970128, 2130970183, 2130970195, 2130970196, 2130970197,
            2130970198, 2130970199, 2130970200, 2130970201, 2130970202, 2130970203, 2130970204
    };
    public static final int[] ARRAY_020 = new int[]{
            2130968665, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130969315, 2130969316,
            2130969664, 2130969750, 2130970180, 2130970181
    };
    /**
     * In ARRAY_021 the lone small value, 16843065, sits at position 0, the one position without a
     * constant.
     */
    public static final int[] ARRAY_021 = new int[]{
            16843065, 2130969304, 2130969402, 2130969677, 2130969874, 2130969876, 2130970136, 2130970139,
            2130970144
    };
    public static final int[] ARRAY_022 = new int[]{
            2130968633, 2130968673, 2130969021, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969077, 2130969078, 2130969308, 2130969673, 2130969731, 2130969764, 2130969766, 2130969767,
            2130969822
    };
    public static final int[] ARRAY_023 = new int[]{
            16843072, 2130968866, 2130969458
    };
    /**
     * In ARRAY_024, positions 14 to 20 hold the same seven values as ARRAY_060, and positions 21
     * and 22 hold the pair in ARRAY_083.
     */
    public static final int[] ARRAY_024 = new int[]{
            16843039, 16843040, 16843840, 2130968673, 2130968687, 2130968688, 2130968689, 2130968690,
            2130968691, 2130968693, 2130968694, 2130968695, 2130968696, 2130969287, 2130969613, 2130969614,
            2130969615, 2130969764, 2130969766, 2130969767, 2130969770, 2130969845, 2130969853, 2130969873
    };
    public static final int[] ARRAY_025 = new int[]{
            2130968638
    };
    public static final int[] ARRAY_026 = new int[]{
            2130969811, 2130969872
    };
    /**
     * ARRAY_027 has 13 entries; its last five values, 2130968881, 882, 884, 885 and 887, are among
     * the first seven of ARRAY_116.
     */
    public static final int[] ARRAY_027 = new int[]{
            16843071, 16843072, 2130968743, 2130968744, 2130968745, 2130968747, 2130968748, 2130968749,
            2130968881, 2130968882, 2130968884, 2130968885, 2130968887
    };
    public static final int[] ARRAY_028 = new int[]{
            16843016, 2130968753, 2130968754, 2130968755
    };
    /**
     * ARRAY_029 has 42 entries, seven small values followed by 35 larger ones; positions 37 and 38
     * hold the pair in ARRAY_083.
     */
    public static final int[] ARRAY_029 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968759, 2130968760,
            2130968764, 2130968765, 2130968768, 2130968769, 2130968770, 2130968772, 2130968773, 2130968774,
            2130968775, 2130968776, 2130968777, 2130968778, 2130968783, 2130968784, 2130968785, 2130968787,
            2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130969039,
            2130969305, 2130969385, 2130969391, 2130969825, 2130969845, 2130969853, 2130969878, 2130970050,
            2130970064
    };
    public static final int[] ARRAY_030 = new int[]{
            2130968758, 2130968779, 2130968780, 2130968781, 2130969842, 2130969890, 2130969891
    };
    public static final int[] ARRAY_031 = new int[]{
            2130969403, 2130969405, 2130969406
    };
    public static final int[] ARRAY_032 = new int[]{
            2130968796, 2130968799
    };
    public static final int[] ARRAY_033 = new int[]{
            2130968797, 2130969644, 2130969843
    };
    /**
     * ARRAY_034 has 24 entries, and each position 0 to 23 has a constant.
     */
    public static final int[] ARRAY_034 = new int[]{
            2130968811, 2130968812, 2130968813, 2130968888, 2130969056, 2130969057, 2130969058, 2130969059,
            2130969060, 2130969061, 2130969062, 2130969063, 2130969071, 2130969134, 2130969668, 2130969831,
            2130969833, 2130969943, 2130970106, 2130970108, 2130970109, 2130970116, 2130970119, 2130970123
    };
    public static final int[] ARRAY_035 = new int[]{
            2130969506, 2130969507
    };
    public static final int[] ARRAY_036 = new int[]{
            16843173, 16843551, 16844359, 2130968639, 2130969487
    };
    public static final int[] ARRAY_037 = new int[]{
            16843015, 2130968723, 2130968733, 2130968734
    };
    /**
     * ARRAY_038 has 110 entries and no position constants; many runs of its values, such as
     * 2130969508 onward, recur in ARRAY_039, ARRAY_041 and ARRAY_066.
     */
    public static final int[] ARRAY_038 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968646, 2130968682,
            2130968683, 2130968684, 2130968752, 2130968870, 2130968871, 2130968997, 2130969103, 2130969104,
            2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515,
            2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523,
            2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531,
            2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539,
            2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547,
            2130969548, 2130969549, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556,
            2130969557, 2130969558, 2130969720, 2130969721, 2130969780, 2130969787, 2130970148, 2130970150,
            2130970185
    };
    public static final int[] ARRAY_039 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130968682, 2130968683, 2130968684, 2130968752,
            2130968867, 2130968870, 2130968871, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
            2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
            2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969500, 2130969508, 2130969509,
            2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517,
            2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525,
            2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533,
            2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541,
            2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549,
            2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558,
            2130969561
    };
    public static final int[] ARRAY_040 = new int[]{
            2130968873, 2130969791
    };
    /**
     * ARRAY_041 has 112 entries, two more than ARRAY_038.
     */
    public static final int[] ARRAY_041 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968646, 2130968682, 2130968683, 2130968684, 2130968752, 2130968870, 2130968871, 2130968978,
            2130968997, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512,
            2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520,
            2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528,
            2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536,
            2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544,
            2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969551, 2130969552, 2130969553,
            2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969720, 2130969721, 2130969780,
            2130969787, 2130970148, 2130970150
    };
    public static final int[] ARRAY_042 = new int[]{
            2130969486, 2130969941
    };
    public static final int[] ARRAY_043 = new int[]{
            16842931, 2130969503, 2130969504, 2130969505, 2130969550, 2130969559, 2130969560
    };
    public static final int[] ARRAY_044 = new int[]{
            2130968654, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968961,
            2130968962
    };
    public static final int[] ARRAY_045 = new int[]{
            2130968652, 2130968653, 2130968681, 2130968819, 2130969003, 2130969286, 2130969901, 2130970067
    };
    /**
     * ARRAY_046 holds only 2130969021, a value that also appears inside many longer arrays, for
     * example at position 1 of ARRAY_047 and position 9 of ARRAY_074.
     */
    public static final int[] ARRAY_046 = new int[]{
            2130969021
    };
    public static final int[] ARRAY_047 = new int[]{
            2130968810, 2130969021, 2130969064, 2130969065, 2130969305, 2130969878, 2130969882
    };
    public static final int[] ARRAY_048 = new int[]{
            2130968685, 2130968686
    };
    /**
     * ARRAY_049 has 24 entries; positions 20 and 21 hold the pair in ARRAY_083 and have no
     * constant.
     */
    public static final int[] ARRAY_049 = new int[]{
            16842766, 2130968673, 2130968674, 2130968698, 2130969021, 2130969039, 2130969079, 2130969080,
            2130969305, 2130969317, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421,
            2130969422, 2130969667, 2130969805, 2130969825, 2130969845, 2130969853, 2130969878, 2130970175
    };
    public static final int[] ARRAY_050 = new int[]{
            2130968685
    };
    public static final int[] ARRAY_051 = new int[]{
            2130969475, 2130969570
    };
    public static final int[] ARRAY_052 = new int[]{
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130
    };
    public static final int[] ARRAY_053 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969122, 2130969131, 2130969132, 2130969133,
            2130970155
    };
    public static final int[] ARRAY_054 = new int[]{
            16843017, 16843264, 2130969136
    };
    public static final int[] ARRAY_055 = new int[]{
            16842755, 16842960, 16842961
    };
    /**
     * ARRAY_056 is ARRAY_055 without its middle value, 16842960, so position 1 reads 16842961 here
     * but 16842960 in ARRAY_055.
     */
    public static final int[] ARRAY_056 = new int[]{
            16842755, 16842961
    };
    public static final int[] ARRAY_057 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] ARRAY_058 = new int[]{
            16843173, 16844052
    };
    public static final int[] ARRAY_059 = new int[]{
            2130968641, 2130968717, 2130968889, 2130968951, 2130969762, 2130969826, 2130969827, 2130969828,
            2130970189
    };
    /**
     * ARRAY_060 holds seven values that appear in the same order at positions 14 to 20 of
     * ARRAY_024.
     */
    public static final int[] ARRAY_060 = new int[]{
            2130969613, 2130969614, 2130969615, 2130969764, 2130969766, 2130969767, 2130969770
    };
    public static final int[] ARRAY_061 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968953, 2130969137, 2130969720, 2130969722, 2130970148, 2130970150
    };
    /**
     * ARRAY_062 and ARRAY_064 both have 20 entries and match through position 15; at position 16,
     * ARRAY_062 holds 2130970191, while ARRAY_064 holds 2130970190.
     */
    public static final int[] ARRAY_062 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968953, 2130969137, 2130969720, 2130969722, 2130970148, 2130970150, 2130970191,
            2130970192, 2130970193, 2130970194
    };
    public static final int[] ARRAY_063 = new int[]{
            2130968953, 2130968997, 2130969137, 2130969483, 2130969722, 2130969780, 2130969782, 2130969783,
            2130969784, 2130969785, 2130969893, 2130970148
    };
    public static final int[] ARRAY_064 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968953, 2130969137, 2130969720, 2130969722, 2130970148, 2130970150, 2130970190,
            2130970191, 2130970192, 2130970193
    };
    public static final int[] ARRAY_065 = new int[]{
            2130969137, 2130969722, 2130969723, 2130969724, 2130969754, 2130969756, 2130969757, 2130970152,
            2130970153, 2130970154
    };
    public static final int[] ARRAY_066 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968682, 2130968683, 2130968684, 2130968752, 2130968870, 2130968871, 2130969508, 2130969509,
            2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517,
            2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525,
            2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533,
            2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969540, 2130969541, 2130969542,
            2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969551,
            2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969665,
            2130969670, 2130969676, 2130969680
    };
    public static final int[] ARRAY_067 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968986, 2130968991, 2130969671, 2130969877
    };
    public static final int[] ARRAY_068 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] ARRAY_069 = new int[]{
            2130969400, 2130969404
    };
    public static final int[] ARRAY_070 = new int[]{
            16843436, 16843437
    };
    public static final int[] ARRAY_071 = new int[]{
            2130968666, 2130968667, 2130968668, 2130968669
    };
    public static final int[] ARRAY_072 = new int[]{
            2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621
    };
    public static final int[] ARRAY_073 = new int[]{
            16843296, 16843916, 2130969885, 2130969886, 2130969887, 2130969888
    };
    /**
     * ARRAY_074 has 22 entries; positions 1 to 4 repeat the first four entries of ARRAY_077.
     */
    public static final int[] ARRAY_074 = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130968898,
            2130969021, 2130969381, 2130969386, 2130969388, 2130969389, 2130969392, 2130969393, 2130969825,
            2130969845, 2130969853, 2130969944, 2130969945, 2130970122
    };
    public static final int[] ARRAY_075 = new int[]{
            16842766, 2130968757, 2130969842, 2130969891
    };
    public static final int[] ARRAY_076 = new int[]{
            16843277, 2130968965, 2130968966, 2130968967, 2130968968, 2130969737, 2130969813, 2130970205,
            2130970206, 2130970207
    };
    public static final int[] ARRAY_077 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969456, 2130969468, 2130969469, 2130969476,
            2130969477, 2130969481
    };
    /**
     * ARRAY_078 has 13 entries; positions 8 and 9 hold the pair in ARRAY_083 and have no constant.
     */
    public static final int[] ARRAY_078 = new int[]{
            16843237, 2130968746, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764, 2130969825,
            2130969845, 2130969853, 2130969935, 2130969944, 2130969945
    };
    public static final int[] ARRAY_079 = new int[]{
            16843015, 2130968723, 2130968725, 2130968727, 2130968728, 2130968733, 2130968751, 2130968766,
            2130969041, 2130969048, 2130970177
    };
    public static final int[] ARRAY_080 = new int[]{
            2130969936, 2130969937
    };
    public static final int[] ARRAY_081 = new int[]{
            2130968987, 2130968989, 2130968990, 2130968992, 2130969493
    };
    public static final int[] ARRAY_082 = new int[]{
            2130968733, 2130970177
    };
    public static final int[] ARRAY_083 = new int[]{
            2130969845, 2130969853
    };
    public static final int[] ARRAY_084 = new int[]{
            2130970070, 2130970071, 2130970072, 2130970140, 2130970141, 2130970142
    };
    public static final int[] ARRAY_085 = new int[]{
            16843958, 16844159, 2130969569
    };
    public static final int[] ARRAY_086 = new int[]{
            16842804, 16844159, 2130969569
    };
    public static final int[] ARRAY_087 = new int[]{
            2130968798, 2130969484
    };
    public static final int[] ARRAY_088 = new int[]{
            2130969590, 2130969592, 2130969731, 2130969953, 2130970107
    };
    public static final int[] ARRAY_089 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * ARRAY_090 has 23 entries and no position constants.
     */
    public static final int[] ARRAY_090 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968608, 2130968628, 2130968630, 2130968640, 2130968874,
            2130969392, 2130969393, 2130969753, 2130969875, 2130970130
    };
    public static final int[] ARRAY_091 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969804, 2130969946
    };
    public static final int[] ARRAY_092 = new int[]{
            2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687
    };
    public static final int[] ARRAY_093 = new int[]{
            2130968646, 2130968997, 2130969719, 2130969721, 2130969780, 2130970148
    };
    public static final int[] ARRAY_094 = new int[]{
            2130969755, 2130969758
    };
    public static final int[] ARRAY_095 = new int[]{
            2130968649, 2130968952, 2130969500, 2130969688, 2130969720, 2130969879
    };
    public static final int[] ARRAY_096 = new int[]{
            2130968969, 2130969501
    };
    public static final int[] ARRAY_097 = new int[]{
            2130970004, 2130970005, 2130970006
    };
    public static final int[] ARRAY_098 = new int[]{
            16843093, 16843097, 16843173, 2130969612, 2130969845
    };
    public static final int[] ARRAY_099 = new int[]{
            2130968673, 2130969021, 2130969454, 2130969455, 2130969460, 2130969461, 2130969465, 2130969466,
            2130969467, 2130969479, 2130969480, 2130969481, 2130969491, 2130969672
    };
    public static final int[] ARRAY_100 = new int[]{
            2130969293, 2130969463, 2130969674, 2130969764, 2130969770
    };
    public static final int[] ARRAY_101 = new int[]{
            16842931, 16842964, 16842973, 16843039, 2130968701, 2130968989, 2130968990, 2130969009,
            2130969021, 2130969293, 2130969455, 2130969457, 2130969459, 2130969460, 2130969461, 2130969462,
            2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474,
            2130969478, 2130969481, 2130969482, 2130969672, 2130969845, 2130969853, 2130969947, 2130969948,
            2130969949, 2130969950, 2130970131
    };
    public static final int[] ARRAY_102 = new int[]{
            2130968795, 2130970002
    };
    public static final int[] ARRAY_103 = new int[]{
            2130968994, 2130968995, 2130968996, 2130969568, 2130969661, 2130969669, 2130969725, 2130969735,
            2130969759, 2130970132, 2130970133, 2130970134
    };
    public static final int[] ARRAY_104 = new int[]{
            16843126, 16843465, 2130969761
    };
    public static final int[] ARRAY_105 = new int[]{
            2130969932
    };
    public static final int[] ARRAY_106 = new int[]{
            16842972, 16843551, 2130969539, 2130969720, 2130970185
    };
    public static final int[] ARRAY_107 = new int[]{
            2130969644
    };
    public static final int[] ARRAY_108 = new int[]{
            2130969678, 2130970179
    };
    public static final int[] ARRAY_109 = new int[]{
            2130969763, 2130969769
    };
    public static final int[] ARRAY_110 = new int[]{
            16842948, 16842987, 16842993, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
            2130969502, 2130969823, 2130969900, 2130969920
    };
    public static final int[] ARRAY_111 = new int[]{
            2130969409
    };
    public static final int[] ARRAY_112 = new int[]{
            2130968692
    };
    public static final int[] ARRAY_113 = new int[]{
            16842804, 16843087, 16843088, 2130968970, 2130968973, 2130969021, 2130969135, 2130969306,
            2130969731, 2130969944, 2130969945, 2130970105
    };
    public static final int[] ARRAY_114 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968644, 2130968645,
            2130968657, 2130968800, 2130968865, 2130968972, 2130969288, 2130969293, 2130969306, 2130969394,
            2130969499, 2130969809, 2130969810, 2130969834, 2130969835, 2130969836, 2130969951, 2130969960,
            2130970176, 2130970186
    };
    public static final int[] ARRAY_115 = new int[]{
            2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968900, 2130968901, 2130968902,
            2130968903, 2130968904
    };
    /**
     * ARRAY_116 has eleven entries; its first seven are the consecutive values 2130968881 to
     * 2130968887.
     */
    public static final int[] ARRAY_116 = new int[]{
            2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130969845,
            2130969853, 2130969944, 2130969945
    };
    public static final int[] ARRAY_117 = new int[]{
            16843039, 16843040, 16843840, 2130968673, 2130968687, 2130968892, 2130969845, 2130969853
    };
    public static final int[] ARRAY_118 = new int[]{
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969290, 2130969291, 2130969489, 2130969490,
            2130969679, 2130970068, 2130970069, 2130970073, 2130970074, 2130970075, 2130970079, 2130970080,
            2130970081, 2130970085, 2130970136, 2130970137, 2130970138, 2130970143
    };
    public static final int[] ARRAY_119 = new int[]{
            2130969897, 2130969898, 2130969899
    };
    public static final int[] ARRAY_120 = new int[]{
            16843039, 2130968629, 2130968647, 2130968670, 2130968673, 2130968674, 2130969021, 2130969662,
            2130969845, 2130969853
    };
    public static final int[] ARRAY_121 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969798
    };
    public static final int[] ARRAY_122 = new int[]{
            16842960, 2130968872
    };
    /**
     * ARRAY_123 has the same contents as ARRAY_008, but it is a distinct object.
     */
    public static final int[] ARRAY_123 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] ARRAY_124 = new int[]{
            16843161
    };
    public static final int[] ARRAY_125 = new int[]{
            2130968974
    };
    public static final int[] ARRAY_126 = new int[]{
            16843044, 16843045, 16843074, 2130969880, 2130969905, 2130969969, 2130969970, 2130969972,
            2130970076, 2130970077, 2130970078, 2130970135, 2130970145, 2130970146
    };
    /**
     * ARRAY_127 holds only 2130970177, which is also the last entry of ARRAY_079.
     */
    public static final int[] ARRAY_127 = new int[]{
            2130970177
    };
    public static final int[] ARRAY_128 = new int[]{
            16842754, 16842994, 16843087
    };
    public static final int[] ARRAY_129 = new int[]{
            2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980,
            2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988,
            2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969996, 2130969997,
            2130969999, 2130970000, 2130970001
    };
    /**
     * ARRAY_130 has 16 entries, twelve small values followed by four larger ones.
     */
    public static final int[] ARRAY_130 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969123, 2130969132, 2130970009, 2130970059
    };
    public static final int[] ARRAY_131 = new int[]{
            2130970054
    };
    /**
     * ARRAY_132 has 72 entries in ascending order; its last one, 2130969959, is read with
     * ARRAY_132_INDEX_71.
     */
    public static final int[] ARRAY_132 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968706, 2130968707,
            2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715,
            2130968716, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130969029,
            2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969049, 2130969050, 2130969055,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969309, 2130969310, 2130969311, 2130969312,
            2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969788, 2130969789, 2130969790,
            2130969801, 2130969802, 2130969803, 2130969845, 2130969853, 2130969925, 2130969926, 2130969927,
            2130969928, 2130969929, 2130969930, 2130969931, 2130969957, 2130969958, 2130969959
    };
    public static final int[] ARRAY_133 = new int[]{
            16842804, 2130969037, 2130969038
    };
    /**
     * ARRAY_134 has 30 entries; positions 5 to 10 repeat positions 3 to 8 of ARRAY_001.
     */
    public static final int[] ARRAY_134 = new int[]{
            16842927, 16843072, 2130968724, 2130968808, 2130968809, 2130968875, 2130968876, 2130968877,
            2130968878, 2130968879, 2130968880, 2130969589, 2130969591, 2130969663, 2130969672, 2130969729,
            2130969730, 2130969798, 2130969952, 2130969954, 2130969955, 2130970106, 2130970110, 2130970111,
            2130970112, 2130970113, 2130970114, 2130970115, 2130970117, 2130970118
    };
    public static final int[] ARRAY_135 = new int[]{
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673
    };
    /**
     * ARRAY_136 holds the same eleven values as positions 1 to 11 of ARRAY_061, shifted down by
     * one position.
     */
    public static final int[] ARRAY_136 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840
    };
    public static final int[] ARRAY_137 = new int[]{
            16842960, 2130968663, 2130968868, 2130968869, 2130969013, 2130969501, 2130969717, 2130969780,
            2130969921, 2130970147, 2130970149
    };
    public static final int[] ARRAY_138 = new int[]{
            2130968872, 2130969818, 2130969819, 2130969820, 2130969821
    };
    public static final int[] ARRAY_139 = new int[]{
            16842752, 16842970, 2130969765, 2130969768, 2130970066
    };
    public static final int[] ARRAY_140 = new int[]{
            16842964, 2130968673, 2130968674
    };
    /**
     * ARRAY_141 holds a single entry, 16842948, the value that opens ARRAY_038, ARRAY_039 and
     * ARRAY_066.
     */
    public static final int[] ARRAY_141 = new int[]{
            16842948
    };
    /**
     * ARRAY_142 is the last array in the class and has three entries, starting with 16842960.
     */
    public static final int[] ARRAY_142 = new int[]{
            16842960, 16842994, 16842995
    };
}
