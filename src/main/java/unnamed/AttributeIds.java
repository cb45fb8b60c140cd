/*
 * Holds fixed tables of attribute ids. Each public int array lists ids in ascending order, and the
 * int constants declared after it give positions within that array, so attrsN[attrsNIndexK] yields
 * the id stored at position K of that array. Every constant's value equals the number at the end
 * of its name, and the arrays share no state. Positions are literal numbers rather than computed
 * ones, so adding, removing or reordering an id in an array silently shifts what every later
 * constant of that array points at.
 */
package unnamed;

/**
 * Attribute id arrays, each followed by the positions of single attributes within that array.
 */
public final class AttributeIds {

    /**
     * Twenty-nine ids at positions 0 through 28. The named positions skip 4, 5, 6, 8, 11, 16, 18,
     * 19, 21, 23 and 24, so those entries can only be reached by a raw index. For example,
     * attrs1[attrs1Index22] is 2130969416, the 23rd entry.
     */
    public static final int[] attrs1 = new int[]{
            2130968648, 2130968655, 2130968656, 2130968818, 2130968819,
            2130968820, 2130968821, 2130968822, 2130968823, 2130968862,
            2130968886, 2130968887, 2130968919, 2130969029, 2130969036,
            2130969042, 2130969043, 2130969046, 2130969061, 2130969082,
            2130969201, 2130969350, 2130969416, 2130969433, 2130969434,
            2130969523, 2130969526, 2130969626, 2130969636
    };
    /**
     * These constants index attrs1 only. 2130968818 sits at position 3 here but at 5 in attrs25,
     * so attrs1Index3 applied to attrs25 would pick a different id.
     */
    public static final int attrs1Index0 = 0;
    public static final int attrs1Index1 = 1;
    public static final int attrs1Index2 = 2;
    public static final int attrs1Index3 = 3;
    public static final int attrs1Index7 = 7;
    public static final int attrs1Index9 = 9;
    public static final int attrs1Index10 = 10;
    public static final int attrs1Index12 = 12;
    public static final int attrs1Index13 = 13;
    public static final int attrs1Index14 = 14;
    public static final int attrs1Index15 = 15;
    public static final int attrs1Index17 = 17;
    public static final int attrs1Index20 = 20;
    public static final int attrs1Index22 = 22;
    public static final int attrs1Index25 = 25;
    public static final int attrs1Index26 = 26;
    public static final int attrs1Index27 = 27;
    public static final int attrs1Index28 = 28;

    /**
     * Single-entry array, so its only valid position is 0; the same id is also the first entry of
     * attrs14.
     */
    public static final int[] attrs2 = new int[]{16842931};
    public static final int attrs2Index0 = 0;

    /**
     * Single-entry array; attrs3Index0 is its only position.
     */
    public static final int[] attrs3 = new int[]{16843071};
    public static final int attrs3Index0 = 0;

    /**
     * Six ids, with positions 0 and 2 through 5 named; position 1 (2130968655) has no constant.
     * The ids at 0, 3, 4 and 5 also occur in attrs1, at positions 0, 13, 26 and 28.
     */
    public static final int[] attrs4 = new int[]{2130968648, 2130968655, 2130968771, 2130969029, 2130969526, 2130969636};
    public static final int attrs4Index0 = 0;
    public static final int attrs4Index2 = 2;
    public static final int attrs4Index3 = 3;
    public static final int attrs4Index4 = 4;
    public static final int attrs4Index5 = 5;

    /**
     * Eight ids with every position named, so attrs5Index7 is the last valid index for this array
     * of length 8.
     */
    public static final int[] attrs5 = new int[]{
            16842994, 2130968709, 2130968710, 2130969190, 2130969191,
            2130969346, 2130969486, 2130969488
    };
    public static final int attrs5Index0 = 0;
    public static final int attrs5Index1 = 1;
    public static final int attrs5Index2 = 2;
    public static final int attrs5Index3 = 3;
    public static final int attrs5Index4 = 4;
    public static final int attrs5Index5 = 5;
    public static final int attrs5Index6 = 6;
    public static final int attrs5Index7 = 7;

    /**
     * Four ids, but only positions 1 to 3 are named, so the first id, 16843033, is reached only by
     * literal index 0.
     */
    public static final int[] attrs6 = new int[]{16843033, 2130969502, 2130969624, 2130969625};
    public static final int attrs6Index1 = 1;
    public static final int attrs6Index2 = 2;
    public static final int attrs6Index3 = 3;

    /**
     * Four ids with every position named; attrs7[attrs7Index0] is 16843074, which also sits at
     * position 2 of attrs23.
     */
    public static final int[] attrs7 = new int[]{16843074, 2130969620, 2130969621, 2130969622};
    public static final int attrs7Index0 = 0;
    public static final int attrs7Index1 = 1;
    public static final int attrs7Index2 = 2;
    public static final int attrs7Index3 = 3;

    /**
     * Seven ids with all positions 0 to 6 named; its first id, 16842804, is also the first entry
     * of attrs9.
     */
    public static final int[] attrs8 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int attrs8Index0 = 0;
    public static final int attrs8Index1 = 1;
    public static final int attrs8Index2 = 2;
    public static final int attrs8Index3 = 3;
    public static final int attrs8Index4 = 4;
    public static final int attrs8Index5 = 5;
    public static final int attrs8Index6 = 6;

    /**
     * Twenty-one ids at positions 0 to 20. Positions 1 to 14, 17 and 18 are named, while 0, 15,
     * 16, 19 and 20 are not. The ids at 15, 16, 19 and 20 match the last four ids of attrs24.
     */
    public static final int[] attrs9 = new int[]{
            16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968896, 2130968897,
            2130968898, 2130968899, 2130968901, 2130968902, 2130968903, 2130968904, 2130968986, 2130969009,
            2130969017, 2130969105, 2130969183, 2130969574, 2130969603
    };
    public static final int attrs9Index1 = 1;
    public static final int attrs9Index2 = 2;
    public static final int attrs9Index3 = 3;
    public static final int attrs9Index4 = 4;
    public static final int attrs9Index5 = 5;
    public static final int attrs9Index6 = 6;
    public static final int attrs9Index7 = 7;
    public static final int attrs9Index8 = 8;
    public static final int attrs9Index9 = 9;
    public static final int attrs9Index10 = 10;
    public static final int attrs9Index11 = 11;
    public static final int attrs9Index12 = 12;
    public static final int attrs9Index13 = 13;
    public static final int attrs9Index14 = 14;
    public static final int attrs9Index17 = 17;
    public static final int attrs9Index18 = 18;

    /**
     * The longest table: 125 ids at positions 0 through 124, written eight per row, so row r
     * starts at position 8r. Only positions 0, 1, 84 and 114 to 124 are named. For example,
     * position 84 is row 10, column 4, which holds 2130969375. Position 114 holds 2130969675, and
     * 115 to 124 hold the run 2130969685 to 2130969694.
     */
    public static final int[] attrs10 = new int[]{
            16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968610, 2130968615, 2130968616, 2130968617, 2130968618, 2130968641, 2130968685, 2130968702,
            2130968703, 2130968704, 2130968705, 2130968706, 2130968712, 2130968713, 2130968726, 2130968735,
            2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968792,
            2130968793, 2130968800, 2130968833, 2130968877, 2130968882, 2130968883, 2130968888, 2130968890,
            2130968906, 2130968907, 2130968910, 2130968911, 2130968913, 2130969042, 2130969058, 2130969186,
            2130969187, 2130969188, 2130969189, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196,
            2130969197, 2130969198, 2130969199, 2130969200, 2130969375, 2130969376, 2130969377, 2130969415,
            2130969417, 2130969437, 2130969439, 2130969440, 2130969441, 2130969463, 2130969466, 2130969468,
            2130969469, 2130969499, 2130969500, 2130969538, 2130969585, 2130969587, 2130969588, 2130969589,
            2130969591, 2130969592, 2130969593, 2130969594, 2130969598, 2130969599, 2130969638, 2130969639,
            2130969640, 2130969641, 2130969675, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689,
            2130969690, 2130969691, 2130969692, 2130969693, 2130969694
    };
    public static final int attrs10Index0 = 0;
    public static final int attrs10Index1 = 1;
    /**
     * Index 84 is the only named position between 1 and 114, so any id inserted earlier in the
     * array moves the entry it refers to.
     */
    public static final int attrs10Index84 = 84;
    public static final int attrs10Index114 = 114;
    public static final int attrs10Index115 = 115;
    public static final int attrs10Index116 = 116;
    public static final int attrs10Index117 = 117;
    public static final int attrs10Index118 = 118;
    public static final int attrs10Index119 = 119;
    public static final int attrs10Index120 = 120;
    public static final int attrs10Index121 = 121;
    public static final int attrs10Index122 = 122;
    public static final int attrs10Index123 = 123;
    public static final int attrs10Index124 = 124;

    /**
     * Single-entry array with position 0 named.
     */
    public static final int[] attrs11 = new int[]{2130968623};
    public static final int attrs11Index0 = 0;

    /**
     * Four ids, with every position named.
     */
    public static final int[] attrs12 = new int[]{16843015, 2130968707, 2130968714, 2130968715};
    public static final int attrs12Index0 = 0;
    public static final int attrs12Index1 = 1;
    public static final int attrs12Index2 = 2;
    public static final int attrs12Index3 = 3;

    /**
     * Nine ids with positions 0 to 8 all named; attrs13[attrs13Index5] is 2130968887, which is
     * also position 11 of attrs1.
     */
    public static final int[] attrs13 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048,
            2130968887, 2130968889, 2130969270, 2130969481
    };
    public static final int attrs13Index0 = 0;
    public static final int attrs13Index1 = 1;
    public static final int attrs13Index2 = 2;
    public static final int attrs13Index3 = 3;
    public static final int attrs13Index4 = 4;
    public static final int attrs13Index5 = 5;
    public static final int attrs13Index6 = 6;
    public static final int attrs13Index7 = 7;
    public static final int attrs13Index8 = 8;

    /**
     * Four ids, but only the first and last positions, 0 and 3, are named.
     */
    public static final int[] attrs14 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int attrs14Index0 = 0;
    public static final int attrs14Index3 = 3;

    /**
     * Two ids, with both positions named.
     */
    public static final int[] attrs15 = new int[]{16843436, 16843437};
    public static final int attrs15Index0 = 0;
    public static final int attrs15Index1 = 1;

    /**
     * Six ids, all named; 16842766 and 16842960 at positions 0 and 1 reappear at positions 1 and 2
     * of attrs17.
     */
    public static final int[] attrs16 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int attrs16Index0 = 0;
    public static final int attrs16Index1 = 1;
    public static final int attrs16Index2 = 2;
    public static final int attrs16Index3 = 3;
    public static final int attrs16Index4 = 4;
    public static final int attrs16Index5 = 5;

    /**
     * Twenty-three ids with every position 0 to 22 named. It repeats five of the six ids of
     * attrs16 at positions 1, 2, 4, 5 and 6 instead of 0 to 4, so the constants of the two arrays
     * cannot be swapped.
     */
    public static final int[] attrs17 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235,
            16843236, 16843237, 16843375, 2130968589, 2130968607,
            2130968609, 2130968625, 2130968817, 2130969053, 2130969054,
            2130969356, 2130969479, 2130969643
    };
    public static final int attrs17Index0 = 0;
    public static final int attrs17Index1 = 1;
    public static final int attrs17Index2 = 2;
    public static final int attrs17Index3 = 3;
    public static final int attrs17Index4 = 4;
    public static final int attrs17Index5 = 5;
    public static final int attrs17Index6 = 6;
    public static final int attrs17Index7 = 7;
    public static final int attrs17Index8 = 8;
    public static final int attrs17Index9 = 9;
    public static final int attrs17Index10 = 10;
    public static final int attrs17Index11 = 11;
    public static final int attrs17Index12 = 12;
    public static final int attrs17Index13 = 13;
    public static final int attrs17Index14 = 14;
    public static final int attrs17Index15 = 15;
    public static final int attrs17Index16 = 16;
    public static final int attrs17Index17 = 17;
    public static final int attrs17Index18 = 18;
    public static final int attrs17Index19 = 19;
    public static final int attrs17Index20 = 20;
    public static final int attrs17Index21 = 21;
    public static final int attrs17Index22 = 22;

    /**
     * Nine ids; only positions 1, 5, 7 and 8 are named. For example, attrs18Index5 picks 16843056,
     * the sixth entry.
     */
    public static final int[] attrs18 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130969431, 2130969521
    };
    public static final int attrs18Index1 = 1;
    public static final int attrs18Index5 = 5;
    public static final int attrs18Index7 = 7;
    public static final int attrs18Index8 = 8;

    /**
     * Three ids; positions 0 and 2 are named, skipping 16843465 at position 1.
     */
    public static final int[] attrs19 = new int[]{16843126, 16843465, 2130969366};
    public static final int attrs19Index0 = 0;
    public static final int attrs19Index2 = 2;

    /**
     * Two ids, with both positions named.
     */
    public static final int[] attrs20 = new int[]{2130969368, 2130969374};
    public static final int attrs20Index0 = 0;
    public static final int attrs20Index1 = 1;

    /**
     * Seventeen ids with each position 0 to 16 named, so attrs21Index16 addresses the last entry,
     * 2130969677.
     */
    public static final int[] attrs21 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968764, 2130968809, 2130968870, 2130969024, 2130969055, 2130969106, 2130969435, 2130969436, 2130969461, 2130969462, 2130969522, 2130969530, 2130969677};
    public static final int attrs21Index0 = 0;
    public static final int attrs21Index1 = 1;
    public static final int attrs21Index2 = 2;
    public static final int attrs21Index3 = 3;
    public static final int attrs21Index4 = 4;
    public static final int attrs21Index5 = 5;
    public static final int attrs21Index6 = 6;
    public static final int attrs21Index7 = 7;
    public static final int attrs21Index8 = 8;
    public static final int attrs21Index9 = 9;
    public static final int attrs21Index10 = 10;
    public static final int attrs21Index11 = 11;
    public static final int attrs21Index12 = 12;
    public static final int attrs21Index13 = 13;
    public static final int attrs21Index14 = 14;
    public static final int attrs21Index15 = 15;
    public static final int attrs21Index16 = 16;

    /**
     * Five ids, all named; attrs22[attrs22Index1] is 16843126, which is position 0 of attrs19.
     */
    public static final int[] attrs22 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969416};
    public static final int attrs22Index0 = 0;
    public static final int attrs22Index1 = 1;
    public static final int attrs22Index2 = 2;
    public static final int attrs22Index3 = 3;
    public static final int attrs22Index4 = 4;

    /**
     * Fourteen ids with positions 0 to 13 all named.
     */
    public static final int[] attrs23 = new int[]{16843044, 16843045, 16843074, 2130969485, 2130969501, 2130969534, 2130969535, 2130969539, 2130969614, 2130969615, 2130969616, 2130969647, 2130969654, 2130969655};
    public static final int attrs23Index0 = 0;
    public static final int attrs23Index1 = 1;
    public static final int attrs23Index2 = 2;
    public static final int attrs23Index3 = 3;
    public static final int attrs23Index4 = 4;
    public static final int attrs23Index5 = 5;
    public static final int attrs23Index6 = 6;
    public static final int attrs23Index7 = 7;
    public static final int attrs23Index8 = 8;
    public static final int attrs23Index9 = 9;
    public static final int attrs23Index10 = 10;
    public static final int attrs23Index11 = 11;
    public static final int attrs23Index12 = 12;
    public static final int attrs23Index13 = 13;

    /**
     * Sixteen ids written eight per row. Positions 0 to 5 and 10 to 15 are named, while 6 to 9
     * (16843105 to 16843108) are not.
     */
    public static final int[] attrs24 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969009, 2130969017, 2130969574, 2130969603
    };
    public static final int attrs24Index0 = 0;
    public static final int attrs24Index1 = 1;
    public static final int attrs24Index2 = 2;
    public static final int attrs24Index3 = 3;
    public static final int attrs24Index4 = 4;
    public static final int attrs24Index5 = 5;
    public static final int attrs24Index10 = 10;
    public static final int attrs24Index11 = 11;
    public static final int attrs24Index12 = 12;
    public static final int attrs24Index13 = 13;
    public static final int attrs24Index14 = 14;
    public static final int attrs24Index15 = 15;

    /**
     * Thirty ids at positions 0 to 29, and every position except 1 (16843072) is named. For
     * example, attrs25Index17 points at 2130969416, the same id that attrs1Index22 and
     * attrs22Index4 reach in their own arrays.
     */
    public static final int[] attrs25 = new int[]{16842927, 16843072, 2130968708, 2130968772, 2130968773, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130969201, 2130969202, 2130969234, 2130969271, 2130969347, 2130969348, 2130969416, 2130969523, 2130969524, 2130969525, 2130969626, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635};
    public static final int attrs25Index0 = 0;
    public static final int attrs25Index2 = 2;
    public static final int attrs25Index3 = 3;
    public static final int attrs25Index4 = 4;
    public static final int attrs25Index5 = 5;
    public static final int attrs25Index6 = 6;
    public static final int attrs25Index7 = 7;
    public static final int attrs25Index8 = 8;
    public static final int attrs25Index9 = 9;
    public static final int attrs25Index10 = 10;
    public static final int attrs25Index11 = 11;
    public static final int attrs25Index12 = 12;
    public static final int attrs25Index13 = 13;
    public static final int attrs25Index14 = 14;
    public static final int attrs25Index15 = 15;
    public static final int attrs25Index16 = 16;
    public static final int attrs25Index17 = 17;
    public static final int attrs25Index18 = 18;
    public static final int attrs25Index19 = 19;
    public static final int attrs25Index20 = 20;
    public static final int attrs25Index21 = 21;
    public static final int attrs25Index22 = 22;
    public static final int attrs25Index23 = 23;
    public static final int attrs25Index24 = 24;
    public static final int attrs25Index25 = 25;
    public static final int attrs25Index26 = 26;
    public static final int attrs25Index27 = 27;
    public static final int attrs25Index28 = 28;
    public static final int attrs25Index29 = 29;

    /**
     * Five ids; only positions 0 and 4 are named, the last of which holds 2130969606.
     */
    public static final int[] attrs26 = new int[]{16842752, 16842970, 2130969370, 2130969373, 2130969606};
    public static final int attrs26Index0 = 0;
    public static final int attrs26Index4 = 4;

    /**
     * Three ids, all named.
     */
    public static final int[] attrs27 = new int[]{16842964, 2130968657, 2130968658};
    public static final int attrs27Index0 = 0;
    public static final int attrs27Index1 = 1;
    public static final int attrs27Index2 = 2;

    /**
     * Three ids, all named; 16842994 at position 1 is also position 0 of attrs5.
     */
    public static final int[] attrs28 = new int[]{16842960, 16842994, 16842995};
    public static final int attrs28Index0 = 0;
    public static final int attrs28Index1 = 1;
    public static final int attrs28Index2 = 2;
}
