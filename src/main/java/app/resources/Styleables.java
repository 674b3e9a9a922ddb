/*
 * Pairs each int[] of attribute ids with int constants that give positions in that array, so code
 * holding an array reads an entry as ATTRS_n[ATTR_m]. An index constant is valid only for the
 * array it follows: the id 2130969573 is at index 16 in ATTRS_4 but at index 0 in ATTRS_23. The
 * arrays are ordinary static fields, read at run time. The index constants are compile-time
 * constants, which the compiler copies into callers, so changing either side means recompiling the
 * code that uses them. The digits in an ATTR_ name count upward across the class and skip where a
 * position has no constant, so they do not give the index.
 */
package app.resources;

/**
 * Attribute id arrays, each followed by the indices of its attributes
 * within that array.
 */
public final class Styleables
{
    /**
     * Eight ids, read at indices 0 through 7 by ATTR_1 to ATTR_8. Only in this first array does
     * ATTR_n equal n minus one. final fixes only the reference: the elements of this or any array
     * here can still be assigned, and every reader of the one shared array would see the change.
     */
    public static final int[] ATTRS_1 = new int[] {16842964, 16843919, 16844096, 2130969000, 2130969022, 2130969253, 2130969254, 2130969666};
    public static final int ATTR_1 = 0;
    public static final int ATTR_2 = 1;
    public static final int ATTR_3 = 2;
    public static final int ATTR_4 = 3;
    public static final int ATTR_5 = 4;
    public static final int ATTR_6 = 5;
    public static final int ATTR_7 = 6;
    public static final int ATTR_8 = 7;
    
    /**
     * Three ids at indices 0 to 2. For example, ATTRS_2[ATTR_10] reads 2130969250.
     */
    public static final int[] ATTRS_2 = new int[] {2130969249, 2130969250, 2130969251};
    public static final int ATTR_9 = 0;
    public static final int ATTR_10 = 1;
    public static final int ATTR_11 = 2;
    
    /**
     * Twelve ids in ascending order, as in each array in this class. Inserting an id at its sorted
     * place shifts every later entry by one. Every index constant after it must then change too.
     * For example, a new id below 2130969108 would move ATTR_18 through ATTR_23.
     */
    public static final int[] ATTRS_3 = new int[] {2130968664, 2130968675, 2130968677, 2130968679, 2130968680, 2130968681, 2130969108, 2130969109, 2130969326, 2130969430, 2130969931, 2130969932};
    public static final int ATTR_12 = 0;
    public static final int ATTR_13 = 1;
    public static final int ATTR_14 = 2;
    public static final int ATTR_15 = 3;
    public static final int ATTR_16 = 4;
    public static final int ATTR_17 = 5;
    public static final int ATTR_18 = 6;
    public static final int ATTR_19 = 7;
    public static final int ATTR_20 = 8;
    public static final int ATTR_21 = 9;
    public static final int ATTR_22 = 10;
    public static final int ATTR_23 = 11;
    
    /**
     * Eighteen ids, but only indices 0 to 16 have constants. The last entry, 2130969576 at index
     * 17, is reachable only by a literal index or by searching the array.
     */
    public static final int[] ATTRS_4 = new int[] {16843039, 16843840, 2130968672, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130969086, 2130969442, 2130969444, 2130969445, 2130969448, 2130969573, 2130969576};
    public static final int ATTR_24 = 0;
    public static final int ATTR_25 = 1;
    public static final int ATTR_26 = 2;
    public static final int ATTR_27 = 3;
    public static final int ATTR_28 = 4;
    public static final int ATTR_29 = 5;
    public static final int ATTR_30 = 6;
    public static final int ATTR_31 = 7;
    public static final int ATTR_32 = 8;
    public static final int ATTR_33 = 9;
    public static final int ATTR_34 = 10;
    public static final int ATTR_35 = 11;
    public static final int ATTR_36 = 12;
    public static final int ATTR_37 = 13;
    public static final int ATTR_38 = 14;
    public static final int ATTR_39 = 15;
    public static final int ATTR_40 = 16;
    
    /**
     * Forty-two ids, with constants for 0 to 37 and 39 to 41, so index 38 (2130969576) has no
     * name. ATTR_79 = 37 reads 2130969573, the id that ATTRS_4 keeps at index 16.
     */
    public static final int[] ATTRS_5 = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968771, 2130968772, 2130968775, 2130968776, 2130968778, 2130968779, 2130968780, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968793, 2130968794, 2130968795, 2130968797, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969013, 2130969097, 2130969112, 2130969116, 2130969523, 2130969573, 2130969576, 2130969610, 2130969816, 2130969825};
    public static final int ATTR_42 = 0;
    public static final int ATTR_43 = 1;
    public static final int ATTR_44 = 2;
    public static final int ATTR_45 = 3;
    public static final int ATTR_46 = 4;
    public static final int ATTR_47 = 5;
    public static final int ATTR_48 = 6;
    public static final int ATTR_49 = 7;
    public static final int ATTR_50 = 8;
    public static final int ATTR_51 = 9;
    public static final int ATTR_52 = 10;
    public static final int ATTR_53 = 11;
    public static final int ATTR_54 = 12;
    public static final int ATTR_55 = 13;
    public static final int ATTR_56 = 14;
    public static final int ATTR_57 = 15;
    public static final int ATTR_58 = 16;
    public static final int ATTR_59 = 17;
    public static final int ATTR_60 = 18;
    public static final int ATTR_61 = 19;
    public static final int ATTR_62 = 20;
    public static final int ATTR_63 = 21;
    public static final int ATTR_64 = 22;
    public static final int ATTR_65 = 23;
    public static final int ATTR_66 = 24;
    public static final int ATTR_67 = 25;
    public static final int ATTR_68 = 26;
    public static final int ATTR_69 = 27;
    public static final int ATTR_70 = 28;
    public static final int ATTR_71 = 29;
    public static final int ATTR_72 = 30;
    public static final int ATTR_73 = 31;
    public static final int ATTR_74 = 32;
    public static final int ATTR_75 = 33;
    public static final int ATTR_76 = 34;
    public static final int ATTR_77 = 35;
    public static final int ATTR_78 = 36;
    public static final int ATTR_79 = 37;
    /**
     * Constants resume after the unnamed index 38. ATTR_81 = 39 reads 2130969610, and ATTR_83 = 41
     * is the last valid index.
     */
    public static final int ATTR_81 = 39;
    public static final int ATTR_82 = 40;
    public static final int ATTR_83 = 41;
    
    /**
     * Seven ids at indices 0 to 6, several of them shared with ATTRS_18. For example, 2130969621
     * is index 6 here and index 2 there.
     */
    public static final int[] ATTRS_6 = new int[] {2130968770, 2130968789, 2130968790, 2130968791, 2130969569, 2130969620, 2130969621};
    public static final int ATTR_84 = 0;
    public static final int ATTR_85 = 1;
    public static final int ATTR_86 = 2;
    public static final int ATTR_87 = 3;
    public static final int ATTR_88 = 4;
    public static final int ATTR_89 = 5;
    public static final int ATTR_90 = 6;
    
    /**
     * Two ids at indices 0 and 1. Any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_7 = new int[] {2130968812, 2130968815};
    public static final int ATTR_91 = 0;
    public static final int ATTR_92 = 1;
    
    /**
     * Three ids. The one at index 1, 2130969316, is also the only entry of ATTRS_27.
     */
    public static final int[] ATTRS_8 = new int[] {2130968813, 2130969316, 2130969570};
    public static final int ATTR_93 = 0;
    public static final int ATTR_94 = 1;
    public static final int ATTR_95 = 2;
    
    /**
     * Twenty-two ids, each with a constant, from ATTR_96 = 0 to ATTR_117 = 21. The last of these
     * reads 2130969864.
     */
    public static final int[] ATTRS_9 = new int[] {2130968827, 2130968828, 2130968829, 2130968876, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969034, 2130969082, 2130969329, 2130969547, 2130969549, 2130969667, 2130969851, 2130969853, 2130969854, 2130969864};
    public static final int ATTR_96 = 0;
    public static final int ATTR_97 = 1;
    public static final int ATTR_98 = 2;
    public static final int ATTR_99 = 3;
    public static final int ATTR_100 = 4;
    public static final int ATTR_101 = 5;
    public static final int ATTR_102 = 6;
    public static final int ATTR_103 = 7;
    public static final int ATTR_104 = 8;
    public static final int ATTR_105 = 9;
    public static final int ATTR_106 = 10;
    public static final int ATTR_107 = 11;
    public static final int ATTR_108 = 12;
    public static final int ATTR_109 = 13;
    public static final int ATTR_110 = 14;
    public static final int ATTR_111 = 15;
    public static final int ATTR_112 = 16;
    public static final int ATTR_113 = 17;
    public static final int ATTR_114 = 18;
    public static final int ATTR_115 = 19;
    public static final int ATTR_116 = 20;
    public static final int ATTR_117 = 21;
    
    /**
     * Two ids at indices 0 and 1. Neither appears in any other array in this class.
     */
    public static final int[] ATTRS_10 = new int[] {2130969187, 2130969188};
    public static final int ATTR_118 = 0;
    public static final int ATTR_119 = 1;
    
    /**
     * Two ids. The first, 2130968687, is also the sole entry of ATTRS_13, where ATTR_139 = 0
     * reaches it.
     */
    public static final int[] ATTRS_11 = new int[] {2130968687, 2130968688};
    public static final int ATTR_120 = 0;
    public static final int ATTR_121 = 1;
    
    /**
     * Seventeen ids. Indices 13 and 14 (2130969573 and 2130969576) have no constants, so ATTR_134
     * = 12 is followed directly by ATTR_137 = 15.
     */
    public static final int[] ATTRS_12 = new int[] {16842766, 2130968672, 2130968673, 2130968709, 2130969000, 2130969013, 2130969040, 2130969041, 2130969097, 2130969110, 2130969328, 2130969497, 2130969523, 2130969573, 2130969576, 2130969610, 2130969924};
    public static final int ATTR_122 = 0;
    public static final int ATTR_123 = 1;
    public static final int ATTR_124 = 2;
    public static final int ATTR_125 = 3;
    public static final int ATTR_126 = 4;
    public static final int ATTR_127 = 5;
    public static final int ATTR_128 = 6;
    public static final int ATTR_129 = 7;
    public static final int ATTR_130 = 8;
    public static final int ATTR_131 = 9;
    public static final int ATTR_132 = 10;
    public static final int ATTR_133 = 11;
    public static final int ATTR_134 = 12;
    /**
     * These two constants address the last two of the seventeen entries, 2130969610 and
     * 2130969924.
     */
    public static final int ATTR_137 = 15;
    public static final int ATTR_138 = 16;
    
    /**
     * A one-entry array, so 0 is its only valid index.
     */
    public static final int[] ATTRS_13 = new int[] {2130968687};
    public static final int ATTR_139 = 0;
    
    /**
     * Two ids at indices 0 and 1.
     */
    public static final int[] ATTRS_14 = new int[] {2130969161, 2130969257};
    public static final int ATTR_140 = 0;
    public static final int ATTR_141 = 1;
    
    /**
     * Three ids, at indices 0 to 2. ATTR_144 = 2 reads 2130969083.
     */
    public static final int[] ATTRS_15 = new int[] {16843017, 16843264, 2130969083};
    public static final int ATTR_142 = 0;
    public static final int ATTR_143 = 1;
    public static final int ATTR_144 = 2;
    
    /**
     * A one-entry array: ATTR_145 = 0 reads 16843296, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_16 = new int[] {16843296};
    public static final int ATTR_145 = 0;
    
    /**
     * Twenty-one ids, with constants for indices 0 to 16 and 19 to 20. Indices 17 and 18
     * (2130969573 and 2130969576) are unnamed.
     */
    public static final int[] ATTRS_17 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968672, 2130968673, 2130968886, 2130969000, 2130969111, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969523, 2130969573, 2130969576, 2130969711, 2130969712};
    public static final int ATTR_146 = 0;
    public static final int ATTR_147 = 1;
    public static final int ATTR_148 = 2;
    public static final int ATTR_149 = 3;
    public static final int ATTR_150 = 4;
    public static final int ATTR_151 = 5;
    public static final int ATTR_152 = 6;
    public static final int ATTR_153 = 7;
    public static final int ATTR_154 = 8;
    public static final int ATTR_155 = 9;
    public static final int ATTR_156 = 10;
    public static final int ATTR_157 = 11;
    public static final int ATTR_158 = 12;
    public static final int ATTR_159 = 13;
    public static final int ATTR_160 = 14;
    public static final int ATTR_161 = 15;
    public static final int ATTR_162 = 16;
    /**
     * Naming resumes at index 19. ATTR_166 = 20 reads the last entry, 2130969712.
     */
    public static final int ATTR_165 = 19;
    public static final int ATTR_166 = 20;
    
    /**
     * Three ids. The second and third also appear in ATTRS_6, at indices 4 and 6.
     */
    public static final int[] ATTRS_18 = new int[] {2130968769, 2130969569, 2130969621};
    public static final int ATTR_167 = 0;
    public static final int ATTR_168 = 1;
    public static final int ATTR_169 = 2;
    
    /**
     * Ten ids, but index 0 (16843277) and index 5 (2130969429) have no constants. The named
     * positions are 1 to 4 and 6 to 9.
     */
    public static final int[] ATTRS_19 = new int[] {16843277, 2130968957, 2130968958, 2130968959, 2130968960, 2130969429, 2130969506, 2130969958, 2130969959, 2130969960};
    public static final int ATTR_171 = 1;
    public static final int ATTR_172 = 2;
    public static final int ATTR_173 = 3;
    public static final int ATTR_174 = 4;
    /**
     * Skips index 5. ATTR_176 = 6 reads 2130969506.
     */
    public static final int ATTR_176 = 6;
    public static final int ATTR_177 = 7;
    public static final int ATTR_178 = 8;
    public static final int ATTR_179 = 9;
    
    /**
     * Ten ids, all named. Its first four are the ids that ATTRS_17 holds at indices 1 to 4, so
     * here they sit one position lower.
     */
    public static final int[] ATTRS_20 = new int[] {16843191, 16843192, 16843193, 16843194, 2130969143, 2130969154, 2130969155, 2130969162, 2130969163, 2130969167};
    public static final int ATTR_180 = 0;
    public static final int ATTR_181 = 1;
    public static final int ATTR_182 = 2;
    public static final int ATTR_183 = 3;
    public static final int ATTR_184 = 4;
    public static final int ATTR_185 = 5;
    public static final int ATTR_186 = 6;
    public static final int ATTR_187 = 7;
    public static final int ATTR_188 = 8;
    public static final int ATTR_189 = 9;
    
    /**
     * ATTRS_21 and ATTRS_22 hold the same two ids in the same order but are separate array
     * objects. So == between them is false, while Arrays.equals is true. ATTR_190 and ATTR_192
     * both select 2130968740.
     */
    public static final int[] ATTRS_21 = new int[] {2130968740, 2130969925};
    public static final int ATTR_190 = 0;
    public static final int ATTR_191 = 1;
    
    public static final int[] ATTRS_22 = new int[] {2130968740, 2130969925};
    public static final int ATTR_192 = 0;
    public static final int ATTR_193 = 1;
    
    /**
     * Two ids, 2130969573 and 2130969576, at indices 0 and 1. Both also appear in ATTRS_4,
     * ATTRS_5, ATTRS_12, ATTRS_17 and ATTRS_34 at other positions.
     */
    public static final int[] ATTRS_23 = new int[] {2130969573, 2130969576};
    public static final int ATTR_194 = 0;
    public static final int ATTR_195 = 1;
    
    /**
     * Differs from ATTRS_25 only at index 0. ATTR_197 and ATTR_200 read the same id, and so do
     * ATTR_198 and ATTR_201.
     */
    public static final int[] ATTRS_24 = new int[] {16843958, 16844159, 2130969256};
    public static final int ATTR_196 = 0;
    public static final int ATTR_197 = 1;
    public static final int ATTR_198 = 2;
    
    /**
     * Its index 0 holds 16842804, which is also index 0 of ATTRS_5 and ATTRS_35.
     */
    public static final int[] ATTRS_25 = new int[] {16842804, 16844159, 2130969256};
    public static final int ATTR_199 = 0;
    public static final int ATTR_200 = 1;
    public static final int ATTR_201 = 2;
    
    /**
     * Three ids at indices 0 to 2, none of them found in another array here.
     */
    public static final int[] ATTRS_26 = new int[] {2130969424, 2130969718, 2130969852};
    public static final int ATTR_202 = 0;
    public static final int ATTR_203 = 1;
    public static final int ATTR_204 = 2;
    
    /**
     * A one-entry array whose id, 2130969316, also sits at index 1 of ATTRS_8.
     */
    public static final int[] ATTRS_27 = new int[] {2130969316};
    public static final int ATTR_205 = 0;
    
    /**
     * A one-entry array, so 0 is its only valid index.
     */
    public static final int[] ATTRS_28 = new int[] {2130968694};
    public static final int ATTR_206 = 0;
    
    /**
     * Ten ids at indices 0 to 9. 2130968886 falls in value between the fifth and sixth entries but
     * is not listed, so an index cannot be computed from an id: 2130968887 is at index 5, not 6.
     */
    public static final int[] ATTRS_29 = new int[] {2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891};
    public static final int ATTR_207 = 0;
    public static final int ATTR_208 = 1;
    public static final int ATTR_209 = 2;
    public static final int ATTR_210 = 3;
    public static final int ATTR_211 = 4;
    public static final int ATTR_212 = 5;
    public static final int ATTR_213 = 6;
    public static final int ATTR_214 = 7;
    public static final int ATTR_215 = 8;
    public static final int ATTR_216 = 9;
    
    /**
     * Eight ids. ATTR_224 = 7 reads 2130969324, the largest.
     */
    public static final int[] ATTRS_30 = new int[] {16843039, 2130968618, 2130968645, 2130968669, 2130968672, 2130968673, 2130969000, 2130969324};
    public static final int ATTR_217 = 0;
    public static final int ATTR_218 = 1;
    public static final int ATTR_219 = 2;
    public static final int ATTR_220 = 3;
    public static final int ATTR_221 = 4;
    public static final int ATTR_222 = 5;
    public static final int ATTR_223 = 6;
    public static final int ATTR_224 = 7;
    
    /**
     * Twenty-six ids, mostly consecutive. 2130969778 is absent, so from ATTR_248 = 23 (2130969779)
     * on, the index is one less than the id's distance from the first entry.
     */
    public static final int[] ATTRS_31 = new int[] {2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969779, 2130969780, 2130969781};
    public static final int ATTR_225 = 0;
    public static final int ATTR_226 = 1;
    public static final int ATTR_227 = 2;
    public static final int ATTR_228 = 3;
    public static final int ATTR_229 = 4;
    public static final int ATTR_230 = 5;
    public static final int ATTR_231 = 6;
    public static final int ATTR_232 = 7;
    public static final int ATTR_233 = 8;
    public static final int ATTR_234 = 9;
    public static final int ATTR_235 = 10;
    public static final int ATTR_236 = 11;
    public static final int ATTR_237 = 12;
    public static final int ATTR_238 = 13;
    public static final int ATTR_239 = 14;
    public static final int ATTR_240 = 15;
    public static final int ATTR_241 = 16;
    public static final int ATTR_242 = 17;
    public static final int ATTR_243 = 18;
    public static final int ATTR_244 = 19;
    public static final int ATTR_245 = 20;
    public static final int ATTR_246 = 21;
    public static final int ATTR_247 = 22;
    public static final int ATTR_248 = 23;
    public static final int ATTR_249 = 24;
    public static final int ATTR_250 = 25;
    
    /**
     * Sixteen ids. Only indices 0 to 10, 12 and 14 have constants, leaving 11, 13 and 15 unnamed.
     */
    public static final int[] ATTRS_32 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969070, 2130969080, 2130969786, 2130969820};
    public static final int ATTR_251 = 0;
    public static final int ATTR_252 = 1;
    public static final int ATTR_253 = 2;
    public static final int ATTR_254 = 3;
    public static final int ATTR_255 = 4;
    public static final int ATTR_256 = 5;
    public static final int ATTR_257 = 6;
    public static final int ATTR_258 = 7;
    public static final int ATTR_259 = 8;
    public static final int ATTR_260 = 9;
    public static final int ATTR_261 = 10;
    /**
     * Skip indices 11 and 13. ATTR_263 = 12 reads 2130969070, and ATTR_265 = 14 reads 2130969786.
     */
    public static final int ATTR_263 = 12;
    public static final int ATTR_265 = 14;
    
    /**
     * A one-entry array, so 0 is its only valid index.
     */
    public static final int[] ATTRS_33 = new int[] {2130969818};
    public static final int ATTR_267 = 0;
    
    /**
     * Sixty-five ids. Constants cover 0 to 54 and 57 to 64, leaving 55 and 56 (2130969573 and
     * 2130969576) unnamed. ATTR_330 = 64 is the last valid index and reads 2130969724.
     */
    public static final int[] ATTRS_34 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969023, 2130969092, 2130969093, 2130969094, 2130969095, 2130969102, 2130969103, 2130969104, 2130969105, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969481, 2130969482, 2130969483, 2130969493, 2130969494, 2130969495, 2130969573, 2130969576, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969722, 2130969723, 2130969724};
    public static final int ATTR_268 = 0;
    public static final int ATTR_269 = 1;
    public static final int ATTR_270 = 2;
    public static final int ATTR_271 = 3;
    public static final int ATTR_272 = 4;
    public static final int ATTR_273 = 5;
    public static final int ATTR_274 = 6;
    public static final int ATTR_275 = 7;
    public static final int ATTR_276 = 8;
    public static final int ATTR_277 = 9;
    public static final int ATTR_278 = 10;
    public static final int ATTR_279 = 11;
    public static final int ATTR_280 = 12;
    public static final int ATTR_281 = 13;
    public static final int ATTR_282 = 14;
    public static final int ATTR_283 = 15;
    public static final int ATTR_284 = 16;
    public static final int ATTR_285 = 17;
    public static final int ATTR_286 = 18;
    public static final int ATTR_287 = 19;
    public static final int ATTR_288 = 20;
    public static final int ATTR_289 = 21;
    public static final int ATTR_290 = 22;
    public static final int ATTR_291 = 23;
    public static final int ATTR_292 = 24;
    public static final int ATTR_293 = 25;
    public static final int ATTR_294 = 26;
    public static final int ATTR_295 = 27;
    public static final int ATTR_296 = 28;
    public static final int ATTR_297 = 29;
    public static final int ATTR_298 = 30;
    public static final int ATTR_299 = 31;
    public static final int ATTR_300 = 32;
    public static final int ATTR_301 = 33;
    public static final int ATTR_302 = 34;
    public static final int ATTR_303 = 35;
    public static final int ATTR_304 = 36;
    public static final int ATTR_305 = 37;
    public static final int ATTR_306 = 38;
    public static final int ATTR_307 = 39;
    public static final int ATTR_308 = 40;
    public static final int ATTR_309 = 41;
    public static final int ATTR_310 = 42;
    public static final int ATTR_311 = 43;
    public static final int ATTR_312 = 44;
    public static final int ATTR_313 = 45;
    public static final int ATTR_314 = 46;
    public static final int ATTR_315 = 47;
    public static final int ATTR_316 = 48;
    public static final int ATTR_317 = 49;
    public static final int ATTR_318 = 50;
    public static final int ATTR_319 = 51;
    public static final int ATTR_320 = 52;
    public static final int ATTR_321 = 53;
    public static final int ATTR_322 = 54;
    /**
     * Resumes at index 57 after the two unnamed positions. From here, each name's digits run 266
     * above its index instead of 268.
     */
    public static final int ATTR_323 = 57;
    public static final int ATTR_324 = 58;
    public static final int ATTR_325 = 59;
    public static final int ATTR_326 = 60;
    public static final int ATTR_327 = 61;
    public static final int ATTR_328 = 62;
    public static final int ATTR_329 = 63;
    public static final int ATTR_330 = 64;
    
    /**
     * Three ids at indices 0 to 2. ATTR_331 = 0 reads 16842804.
     */
    public static final int[] ATTRS_35 = new int[] {16842804, 2130969011, 2130969012};
    public static final int ATTR_331 = 0;
    public static final int ATTR_332 = 1;
    public static final int ATTR_333 = 2;
}
