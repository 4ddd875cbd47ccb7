/*
 * Holds a table of public static int arrays, each an ordered list of integer IDs, followed by six
 * fields that expose arrays from the generated R.styleable class under names of their own. No
 * logic runs here: every array is built once, when the class is first initialized, and callers can
 * only read entries or pass whole arrays along. Any caller that reads an array by position depends
 * on where each value sits, so inserting or removing a value moves every later entry to a new
 * index. Every non-empty literal array lists its values in strictly ascending order with no value
 * repeated inside it, and edits should keep that order.
 */
package app.base;

/**
 * Declared final and given only static fields, so it acts as a namespace and no instance carries
 * state. An int[] field is never a compile-time constant, so the first read of any field
 * initializes the class and builds every array below in declaration order.
 */
public final class StyleableIds {

	/**
	 * Three entries at indexes 0 to 2. Its last value also appears in several other arrays, but
	 * each initializer creates its own array object, so no two fields share storage.
	 */
	public final static int[] attrIdsA = new int[] { 2130968873,
			2130969381, 2130970106 };
	/**
	 * A zero-length array: any index read throws ArrayIndexOutOfBoundsException, and a loop over
	 * it runs zero times, so a caller must check length before reading position 0.
	 */
	public final static int[] attrIdsB = new int[] {};
	public final static int[] attrIdsC = new int[] { 16842931 };
	public final static int[] attrIdsD = new int[] { 2130970187,
			2130970188 };
	public final static int[] attrIdsE = new int[] { 16843071 };
	/**
	 * The short form {} builds the same zero-length int array as the new int[] {} spelling used
	 * elsewhere; in a field initializer the two are interchangeable.
	 */
	public final static int[] attrIdsF = {};
	public final static int[] attrIdsG = new int[] { 2130968664,
			2130968671, 2130968807, 2130969294,
			2130969956, 2130970120 };
	public final static int[] attrIdsH = new int[] { 2130969053,
			2130969408 };
	/**
	 * The trailing comma after the last value is legal Java and adds no element, so this array
	 * still holds five entries at indexes 0 to 4.
	 */
	public final static int[] attrIdsI = new int[] { 16842755,
			2130968593, 2130968963, 2130968964,
			2130970003, };
	public final static int[] attrIdsJ = new int[] { 2130969681 };
	public final static int[] attrIdsK = new int[] {};
	/**
	 * Holds the same six values in the same order as attrIdsUpperF2, yet the two are separate
	 * objects: == reports them as different, Arrays.equals reports them equal, and an edit to one
	 * leaves the other unchanged.
	 */
	public final static int[] attrIdsL = new int[] { 16843036,
			16843156, 16843157,
			16843158, 16843532,
			16843533 };
	public final static int[] attrIdsM = new int[] { 16842960,
			16843161 };
	/**
	 * Begins with the value that ends attrIdsM, so that ID sits at index 1 there and index 0 here;
	 * an index worked out for one array is not valid for the other.
	 */
	public final static int[] attrIdsN = new int[] { 16843161,
			16843849, 16843850,
			16843851 };
	public final static int[] attrIdsO = {};
	/**
	 * Positions 0 and 1 hold consecutive values, then position 2 jumps ahead by four, so an index
	 * cannot be found by subtracting the first value: 2130969938 sits at index 2, not 5.
	 */
	public final static int[] attrIdsP = new int[] {
			2130969933,
			2130969934,
			2130969938,
			2130969939 };
	public final static int[] attrIdsQ = new int[] { 2130969562,
			2130969563, 2130969564 };
	public final static int[] attrIdsR = new int[] {};
	public final static int[] attrIdsS = new int[] { 16843033,
			2130969919,
			2130970103, 2130970104 };
	public final static int[] attrIdsT = new int[] { 16843074,
			2130970082, 2130970083,
			2130970084 };
	public final static int[] attrIdsU = new int[] {
			16842804, 16843117, 16843118,
			16843119, 16843120,
			16843666,
			16843667 };
	public final static int[] attrIdsV = {};
	public final static int[] attrIdsW = {};
	public final static int[] attrIdsX = {};
	/**
	 * Shares 2130969381 and 2130970106 with attrIdsA, but at indexes 1 and 3 here against 1 and 2
	 * there, because 2130970008 sits between them in this array.
	 */
	public final static int[] attrIdsY = new int[] { 2130968735,
			2130969381, 2130970008, 2130970106 };
	public final static int[] attrIdsZ = {};
	/**
	 * Thirteen consecutive values from 2130969906 to 2130969918, so here the index equals the
	 * value minus 2130969906; for example, 2130969912 is at index 6. Inserting a value that breaks
	 * the run breaks that shortcut too.
	 */
	public final static int[] attrIdsUpperA = new int[] { 2130969906,
			2130969907, 2130969908, 2130969909, 2130969910, 2130969911,
			2130969912, 2130969913, 2130969914, 2130969915, 2130969916,
			2130969917, 2130969918 };
	/**
	 * One of four single-entry arrays holding only 2130970106, with attrIdsQ0, attrIdsUpperS2 and
	 * attrIdsUpperV2; each is a distinct object, so identity checks tell them apart.
	 */
	public final static int[] attrIdsUpperB = new int[] { 2130970106 };
	public final static int[] attrIdsUpperC = {};
	public final static int[] attrIdsUpperD = new int[] { 16843072,
			2130968866, 2130969458 };
	public final static int[] attrIdsUpperE = {};
	public final static int[] attrIdsUpperF = new int[] { 2130968638 };
	public final static int[] attrIdsUpperG = new int[] { 2130969811,
			2130969872 };
	public final static int[] attrIdsUpperH = {};
	public final static int[] attrIdsUpperI = new int[] { 2130969381,
			2130970007 };
	public final static int[] attrIdsUpperJ = new int[] {
			16843016, 2130968753, 2130968754,
			2130968755 };
	public final static int[] attrIdsUpperK = {};
	public final static int[] attrIdsUpperL = new int[] { 2130968758,
			2130968779, 2130968780, 2130968781,
			2130969842, 2130969890, 2130969891 };
	/**
	 * Two runs of four consecutive values, 2130968791 to 2130968794 at indexes 0 to 3 and
	 * 2130969377 to 2130969380 at indexes 4 to 7.
	 */
	public final static int[] attrIdsUpperM = new int[] { 2130968791,
			2130968792, 2130968793, 2130968794,
			2130969377, 2130969378, 2130969379,
			2130969380 };
	public final static int[] attrIdsUpperN = new int[] { 2130969086,
			2130969944, 2130969945 };
	public final static int[] attrIdsUpperO = new int[] { 2130969403,
			2130969405, 2130969406 };
	public final static int[] attrIdsUpperP = new int[] { 2130968796,
			2130968799 };
	public final static int[] attrIdsUpperQ = new int[] { 2130968797, 2130969644,
			2130969843 };
	public final static int[] attrIdsUpperR = {};
	public final static int[] attrIdsUpperS = new int[] { 2130969506,
			2130969507 };
	public final static int[] attrIdsUpperT = new int[] { 2130970184 };
	public final static int[] attrIdsUpperU = new int[] {
			16843173, 16843551,
			16844359, 2130968639, 2130969487 };
	public final static int[] attrIdsUpperV = new int[] { 16843015,
			2130968723, 2130968733, 2130968734 };
	public final static int[] attrIdsUpperW = {};
	/**
	 * The longest literal array here: fourteen values below 16844000 at indexes 0 to 13, then
	 * larger values from index 14 onward. Gaps make subtraction mislead: 2130969103 sits at index
	 * 21 and 2130969117 at index 34, not 35, because 2130969116 is absent; 2130969550 is absent as
	 * well.
	 */
	public final static int[] attrIdsUpperX = new int[] { 16842948,
			16842965, 16842966, 16842967,
			16842968, 16842969, 16842972,
			16843039, 16843040, 16843071,
			16843072, 16843699, 16843700,
			16843840, 2130968682, 2130968683, 2130968684,
			2130968752, 2130968867, 2130968870, 2130968871,
			2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
			2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
			2130969113, 2130969114, 2130969115, 2130969117, 2130969118,
			2130969119, 2130969120, 2130969121, 2130969500, 2130969508,
			2130969509, 2130969510, 2130969511, 2130969512, 2130969513,
			2130969514, 2130969515, 2130969516, 2130969517, 2130969518,
			2130969519, 2130969520, 2130969521, 2130969522, 2130969523,
			2130969524, 2130969525, 2130969526, 2130969527, 2130969528,
			2130969529, 2130969530, 2130969531, 2130969532, 2130969533,
			2130969534, 2130969535, 2130969536, 2130969537, 2130969538,
			2130969539, 2130969540, 2130969541, 2130969542, 2130969543,
			2130969544, 2130969545, 2130969546, 2130969547, 2130969548,
			2130969549, 2130969551, 2130969552, 2130969553, 2130969554,
			2130969555, 2130969556, 2130969557, 2130969558, 2130969561 };
	public final static int[] attrIdsUpperY = new int[] {
			2130968873, 2130969791 };
	public final static int[] attrIdsUpperZ = {};
	public final static int[] attrIdsA0 = new int[] { 2130969486,
			2130969941 };
	public final static int[] attrIdsB0 = new int[] {
			16842931, 2130969503, 2130969504,
			2130969505, 2130969550, 2130969559,
			2130969560 };
	public final static int[] attrIdsC0 = new int[] {
			2130969333, 2130969334 };
	public final static int[] attrIdsD0 = new int[] { 2130968905,
			2130969381, 2130969488 };
	/**
	 * Forty entries: 2130968899 at index 0, then the unbroken run 2130968912 to 2130968950 at
	 * indexes 1 to 39. Within that run the index equals the value minus 2130968911; for example,
	 * 2130968930 is at index 19.
	 */
	public final static int[] attrIdsE0 = new int[] { 2130968899,
			2130968912, 2130968913, 2130968914,
			2130968915, 2130968916, 2130968917,
			2130968918,
			2130968919, 2130968920, 2130968921, 2130968922,
			2130968923, 2130968924, 2130968925, 2130968926,
			2130968927, 2130968928, 2130968929, 2130968930, 2130968931,
			2130968932, 2130968933, 2130968934, 2130968935,
			2130968936, 2130968937, 2130968938, 2130968939, 2130968940,
			2130968941, 2130968942, 2130968943, 2130968944,
			2130968945, 2130968946, 2130968947,
			2130968948, 2130968949, 2130968950 };
	public final static int[] attrIdsF0 = {};
	public final static int[] attrIdsG0 = new int[] { 16842755 };
	public final static int[] attrIdsH0 = {};
	public final static int[] attrIdsI0 = new int[] { 2130969021 };
	public final static int[] attrIdsJ0 = new int[] { 2130968873,
			2130968999, 2130969488 };
	public final static int[] attrIdsK0 = new int[] { 2130968979, 2130969051,
			2130970106 };
	public final static int[] attrIdsL0 = new int[] { 2130969844 };
	public final static int[] attrIdsM0 = new int[] { 16842948,
			2130969018, 2130969019,
			2130969020 };
	public final static int[] attrIdsN0 = new int[] { 2130968810,
			2130969021, 2130969064, 2130969065, 2130969305,
			2130969878, 2130969882 };
	public final static int[] attrIdsO0 = new int[] { 2130968685,
			2130968686 };
	public final static int[] attrIdsP0 = new int[] { 2130968697,
			2130968898, 2130969841 };
	public final static int[] attrIdsQ0 = new int[] { 2130970106 };
	public final static int[] attrIdsR0 = {};
	public final static int[] attrIdsS0 = new int[] { 2130968685 };
	public final static int[] attrIdsT0 = new int[] { 2130969475,
			2130969570 };
	/**
	 * Seven consecutive values, 2130969124 to 2130969130, at indexes 0 to 6.
	 */
	public final static int[] attrIdsU0 = new int[] { 2130969124, 2130969125,
			2130969126, 2130969127, 2130969128, 2130969129, 2130969130 };
	public final static int[] attrIdsV0 = {};
	public final static int[] attrIdsW0 = new int[] { 16843017,
			16843264, 2130969136 };
	public final static int[] attrIdsX0 = new int[] { 2130969381,
			2130969384, 2130969390, 2130970106 };
	public final static int[] attrIdsY0 = new int[] { 16842755,
			16842960, 16842961 };
	public final static int[] attrIdsZ0 = new int[] { 16842755,
			16842961 };

	/**
	 * Holds the same single value as attrIdsG0. That value also opens attrIdsI, attrIdsY0,
	 * attrIdsZ0 and attrIdsUpperH1, where it likewise sits at index 0.
	 */
	public final static int[] attrIdsUpperA0 = new int[] { 16842755 };
	public final static int[] attrIdsUpperB0 = {};
	public final static int[] attrIdsUpperC0 = new int[] { 16843173,
			16844052 };
	public final static int[] attrIdsUpperD0 = new int[] { 2130969318,
			2130969319, 2130969321,
			2130969322, 2130969323,
			2130969329 };
	public final static int[] attrIdsUpperE0 = {};
	public final static int[] attrIdsUpperF0 = new int[] { 2130969666 };
	/**
	 * Ten consecutive values, 2130969351 to 2130969360, at indexes 0 to 9.
	 */
	public final static int[] attrIdsUpperG0 = new int[] { 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
			2130969356, 2130969357, 2130969358, 2130969359, 2130969360 };
	public final static int[] attrIdsUpperH0 = new int[] { 16842901,
			16842904, 16842965, 2130969426 };
	public final static int[] attrIdsUpperI0 = {};
	public final static int[] attrIdsUpperJ0 = new int[] { 2130969613,
			2130969614, 2130969615, 2130969764, 2130969766,
			2130969767, 2130969770 };
	public final static int[] attrIdsUpperK0 = new int[] { 16843087,
			16843088, 16843101,
			16843296, 2130969340 };
	/**
	 * Eight zero-length arrays in a row, attrIdsUpperL0 through attrIdsUpperS0. Each initializer
	 * still allocates its own object when the class is initialized.
	 */
	public final static int[] attrIdsUpperL0 = {};
	public final static int[] attrIdsUpperM0 = {};
	public final static int[] attrIdsUpperN0 = {};
	public final static int[] attrIdsUpperO0 = {};
	public final static int[] attrIdsUpperP0 = {};
	public final static int[] attrIdsUpperQ0 = {};
	public final static int[] attrIdsUpperR0 = {};
	public final static int[] attrIdsUpperS0 = {};
	/**
	 * Shares a long run with attrIdsUpperX but not its layout: it lacks 2130968867 and 2130969539,
	 * which that array keeps, and ends with four values that array lacks. So 2130969508 is at
	 * index 15 here but at index 40 there, and a position must be looked up per array.
	 */
	public final static int[] attrIdsUpperT0 = new int[] { 16842948,
			16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843701, 16843702,
			2130968682, 2130968683, 2130968684, 2130968752,
			2130968870, 2130968871, 2130969508, 2130969509,
			2130969510, 2130969511, 2130969512, 2130969513,
			2130969514, 2130969515, 2130969516, 2130969517,
			2130969518, 2130969519, 2130969520, 2130969521,
			2130969522, 2130969523, 2130969524, 2130969525,
			2130969526, 2130969527, 2130969528, 2130969529,
			2130969530, 2130969531, 2130969532, 2130969533,
			2130969534, 2130969535, 2130969536, 2130969537,
			2130969538, 2130969540, 2130969541, 2130969542,
			2130969543, 2130969544, 2130969545, 2130969546,
			2130969547, 2130969548, 2130969549, 2130969551,
			2130969552, 2130969553, 2130969554, 2130969555,
			2130969556, 2130969557, 2130969558, 2130969665,
			2130969670, 2130969676, 2130969680
    };

	public final static int[] attrIdsUpperU0 = new int[] { 2130969609,
			2130969892 };
	public final static int[] attrIdsUpperV0 = {};
	public final static int[] attrIdsUpperW0 = new int[] {
			16842931, 16842996, 16842997,
			16843137 };
	public final static int[] attrIdsUpperX0 = new int[] { 2130969400,
			2130969404 };
	public final static int[] attrIdsUpperY0 = new int[] { 16843436,
			16843437 };
	public final static int[] attrIdsUpperZ0 = new int[] { 2130969588,
			2130970007, 2130970047, 2130970061 };
	public final static int[] attrIdsA1 = new int[] { 2130969381, 2130969383,
			2130969588 };
	public final static int[] attrIdsB1 = new int[] { 2130968788, 2130969395,
			2130969396 };
	/**
	 * Sixteen consecutive values, 2130969593 to 2130969608, at indexes 0 to 15.
	 */
	public final static int[] attrIdsC1 = new int[] { 2130969593, 2130969594,
			2130969595, 2130969596, 2130969597, 2130969598, 2130969599,
			2130969600, 2130969601, 2130969602, 2130969603, 2130969604,
			2130969605, 2130969606, 2130969607, 2130969608 };
	public final static int[] attrIdsD1 = {};
	public final static int[] attrIdsE1 = new int[] { 2130968666, 2130968667,
			2130968668, 2130968669 };
	public final static int[] attrIdsF1 = new int[] { 2130969616, 2130969617,
			2130969618, 2130969619, 2130969620, 2130969621 };
	public final static int[] attrIdsG1 = new int[] { 16843296, 16843916,
			2130969885, 2130969886, 2130969887, 2130969888 };
	public final static int[] attrIdsH1 = {};
	public final static int[] attrIdsI1 = new int[] { 16842766, 2130968757,
			2130969842, 2130969891 };
	public final static int[] attrIdsJ1 = {};
	public final static int[] attrIdsK1 = {};
	public final static int[] attrIdsL1 = {};
	public final static int[] attrIdsM1 = {};
	public final static int[] attrIdsN1 = new int[] { 2130969936, 2130969937 };
	public final static int[] attrIdsO1 = new int[] { 2130968987, 2130968989,
			2130968990, 2130968992, 2130969493 };
	public final static int[] attrIdsP1 = new int[] { 2130968733, 2130970177 };
	public final static int[] attrIdsQ1 = new int[] { 2130969845, 2130969853 };
	public final static int[] attrIdsR1 = new int[] { 2130970070, 2130970071,
			2130970072, 2130970140, 2130970141, 2130970142 };
	/**
	 * Shares its last two values with attrIdsT1 at the same indexes 1 and 2; the two arrays differ
	 * only at index 0.
	 */
	public final static int[] attrIdsS1 = new int[] { 16843958, 16844159,
			2130969569 };
	public final static int[] attrIdsT1 = new int[] { 16842804, 16844159,
			2130969569 };
	public final static int[] attrIdsU1 = new int[] { 2130968798, 2130969484 };
	public final static int[] attrIdsV1 = new int[] { 2130969590, 2130969592,
			2130969731, 2130969953, 2130970107 };
	public final static int[] attrIdsW1 = new int[] { 16842766, 16842960,
			16843156, 16843230, 16843231, 16843232 };
	public final static int[] attrIdsX1 = {};
	public final static int[] attrIdsY1 = {};
	public final static int[] attrIdsZ1 = new int[] { 2130969922 };
	/**
	 * Six consecutive values, 2130969682 to 2130969687, at indexes 0 to 5.
	 */
	public final static int[] attrIdsUpperA1 = new int[] { 2130969682,
			2130969683, 2130969684, 2130969685, 2130969686, 2130969687 };
	public final static int[] attrIdsUpperB1 = new int[] { 2130968646,
			2130968997, 2130969719, 2130969721, 2130969780, 2130970148 };
	public final static int[] attrIdsUpperC1 = new int[] { 2130969755,
			2130969758 };
	public final static int[] attrIdsUpperD1 = new int[] { 2130968649,
			2130968952, 2130969500, 2130969688, 2130969720, 2130969879 };
	public final static int[] attrIdsUpperE1 = new int[] { 2130968969,
			2130969501 };
	public final static int[] attrIdsUpperF1 = new int[] { 2130970004,
			2130970005, 2130970006 };
	public final static int[] attrIdsUpperG1 = {};
	public final static int[] attrIdsUpperH1 = new int[] { 16842755,
			16843245, 2130968651, 2130969749 };
	public final static int[] attrIdsUpperI1 = new int[] { 16844014,
			2130968593, 2130969675, 2130970174 };
	public final static int[] attrIdsUpperJ1 = new int[] { 2130969924 };
	public final static int[] attrIdsUpperK1 = new int[] { 2130969728 };
	public final static int[] attrIdsUpperL1 = new int[] { 2130968971 };
	public final static int[] attrIdsUpperM1 = new int[] { 2130969289 };
	public final static int[] attrIdsUpperN1 = new int[] { 16843093,
			16843097, 16843173, 2130969612, 2130969845 };
	public final static int[] attrIdsUpperO1 = {};
	public final static int[] attrIdsUpperP1 = new int[] { 2130969293,
			2130969463, 2130969674, 2130969764, 2130969770 };
	public final static int[] attrIdsUpperQ1 = new int[] { 2130969381,
			2130969390, 2130969748 };
	public final static int[] attrIdsUpperR1 = {};
	public final static int[] attrIdsUpperS1 = new int[] { 16842753,
			16842960 };
	public final static int[] attrIdsUpperT1 = new int[] { 2130969738,
			2130969739, 2130969740, 2130969741, 2130969742, 2130969743 };
	/**
	 * Continues where attrIdsUpperT1 stops: its four values, 2130969744 to 2130969747, follow that
	 * array's last value, 2130969743, so the two together cover ten consecutive IDs with no
	 * overlap.
	 */
	public final static int[] attrIdsUpperU1 = new int[] { 2130969744,
			2130969745, 2130969746, 2130969747 };
	public final static int[] attrIdsUpperV1 = new int[] { 2130968795,
			2130970002 };
	public final static int[] attrIdsUpperW1 = {};
	/**
	 * Three values below 16844000 at indexes 0 to 2, then fourteen consecutive values, 2130968576
	 * to 2130968589, at indexes 3 to 16, seventeen in all.
	 */
	public final static int[] attrIdsUpperX1 = new int[] { 16843056,
			16843090, 16843660, 2130968576, 2130968577, 2130968578,
			2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
			2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
			2130968589 };
	public final static int[] attrIdsUpperY1 = new int[] { 2130969760 };
	public final static int[] attrIdsUpperZ1 = new int[] { 2130968606,
			2130968979, 2130969381, 2130970106 };
	public final static int[] attrIdsA2 = {};
	public final static int[] attrIdsB2 = new int[] { 2130970065 };
	public final static int[] attrIdsC2 = new int[] { 16843126, 16843465,
			2130969761 };
	public final static int[] attrIdsD2 = new int[] { 2130969932 };
	public final static int[] attrIdsE2 = new int[] { 2130969398, 2130969829 };
	public final static int[] attrIdsF2 = new int[] { 16842972, 16843551,
			2130969539, 2130969720, 2130970185 };
	public final static int[] attrIdsG2 = new int[] { 2130969644 };
	public final static int[] attrIdsH2 = new int[] { 2130969678, 2130970179 };
	public final static int[] attrIdsI2 = new int[] { 2130969763, 2130969769 };
	public final static int[] attrIdsJ2 = {};
	public final static int[] attrIdsK2 = new int[] { 2130968819 };
	/**
	 * Holds the same three values as attrIdsM2 in a separate array object, so changing an entry in
	 * one leaves the other as it was.
	 */
	public final static int[] attrIdsL2 = new int[] { 2130969028, 2130969824,
			2130969923 };
	public final static int[] attrIdsM2 = new int[] { 2130969028, 2130969824,
			2130969923 };
	public final static int[] attrIdsN2 = new int[] { 2130968665, 2130969453,
			2130969808 };
	public final static int[] attrIdsO2 = new int[] { 2130969409 };
	public final static int[] attrIdsP2 = new int[] { 2130968692 };
	public final static int[] attrIdsQ2 = {};
	public final static int[] attrIdsR2 = {};
	/**
	 * Ten entries. The run skips 2130968898 and 2130968899, so index 4 holds 2130968897 and index
	 * 5 holds 2130968900.
	 */
	public final static int[] attrIdsS2 = new int[] { 2130968893, 2130968894,
			2130968895, 2130968896, 2130968897, 2130968900, 2130968901,
			2130968902, 2130968903, 2130968904 };
	public final static int[] attrIdsT2 = {};
	/**
	 * Its four-value gap between index 3 and index 4 is exactly the nine values 2130969860 to
	 * 2130969868 held by attrIdsV2, so together the two arrays cover 2130969856 to 2130969871
	 * without overlap.
	 */
	public final static int[] attrIdsU2 = new int[] { 2130969856, 2130969857,
			2130969858, 2130969859, 2130969869, 2130969870, 2130969871 };
	public final static int[] attrIdsV2 = new int[] { 2130969860, 2130969861,
			2130969862, 2130969863, 2130969864, 2130969865, 2130969866,
			2130969867, 2130969868 };
	public final static int[] attrIdsW2 = new int[] { 2130968665, 2130969382,
			2130969387, 2130970007, 2130970106 };
	public final static int[] attrIdsX2 = {};
	public final static int[] attrIdsY2 = new int[] { 2130968730, 2130968852,
			2130969830 };
	public final static int[] attrIdsZ2 = {};
	public final static int[] attrIdsUpperA2 = new int[] { 2130969897,
			2130969898, 2130969899 };
	public final static int[] attrIdsUpperB2 = {};
	public final static int[] attrIdsUpperC2 = new int[] { 2130968591,
			2130968592 };
	public final static int[] attrIdsUpperD2 = new int[] { 16842930,
			16843126, 16843131, 16843362, 2130969798 };
	public final static int[] attrIdsUpperE2 = new int[] { 16842960,
			2130968872 };
	public final static int[] attrIdsUpperF2 = new int[] { 16843036,
			16843156, 16843157, 16843158, 16843532, 16843533 };
	public final static int[] attrIdsUpperG2 = new int[] { 16843161 };
	public final static int[] attrIdsUpperH2 = new int[] { 2130968974 };
	public final static int[] attrIdsUpperI2 = new int[] { 2130970163 };
	public final static int[] attrIdsUpperJ2 = new int[] { 2130968979,
			2130969381, 2130969895, 2130970106 };
	public final static int[] attrIdsUpperK2 = {};
	public final static int[] attrIdsUpperL2 = {};
	public final static int[] attrIdsUpperM2 = new int[] { 2130970177 };
	public final static int[] attrIdsUpperN2 = new int[] { 16842754,
			16842994, 16843087 };
	/**
	 * Twenty-seven entries from 2130969973 to 2130970001, with 2130969995 and 2130969998 missing.
	 * After index 21 the index runs behind the offset: 2130969996 is at index 22 and 2130970001 at
	 * index 26.
	 */
	public final static int[] attrIdsUpperO2 = new int[] { 2130969973,
			2130969974, 2130969975, 2130969976, 2130969977, 2130969978,
			2130969979, 2130969980, 2130969981, 2130969982, 2130969983,
			2130969984, 2130969985, 2130969986, 2130969987, 2130969988,
			2130969989, 2130969990, 2130969991, 2130969992, 2130969993,
			2130969994, 2130969996, 2130969997, 2130969999, 2130970000,
			2130970001 };
	public final static int[] attrIdsUpperP2 = new int[] { 2130968642,
			2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
			2130969844 };
	public final static int[] attrIdsUpperQ2 = new int[] { 16842904,
			16842964 };
	public final static int[] attrIdsUpperR2 = {};
	public final static int[] attrIdsUpperS2 = new int[] { 2130970106 };
	public final static int[] attrIdsUpperT2 = new int[] { 2130970054 };
	public final static int[] attrIdsUpperU2 = {};
	public final static int[] attrIdsUpperV2 = new int[] { 2130970106 };
	public final static int[] attrIdsUpperW2 = new int[] { 16842804,
			2130969037, 2130969038 };
	/**
	 * One value below 16844000 at index 0, then seventeen consecutive values, 2130970086 to
	 * 2130970102, at indexes 1 to 17.
	 */
	public final static int[] attrIdsUpperX2 = new int[] { 16843840,
			2130970086, 2130970087, 2130970088, 2130970089, 2130970090,
			2130970091, 2130970092, 2130970093, 2130970094, 2130970095,
			2130970096, 2130970097, 2130970098, 2130970099, 2130970100,
			2130970101, 2130970102 };
	/**
	 * Seven consecutive values, 2130970156 to 2130970162, at indexes 0 to 6.
	 */
	public final static int[] attrIdsUpperY2 = new int[] { 2130970156,
			2130970157, 2130970158, 2130970159, 2130970160, 2130970161,
			2130970162 };
	public final static int[] attrIdsUpperZ2 = {};
	public final static int[] attrIdsA3 = {};
	/**
	 * Eleven entries: nine consecutive values, 16843552 to 16843560, at indexes 0 to 8, then
	 * 16843770 and 16843840 at indexes 9 and 10.
	 */
	public final static int[] attrIdsB3 = new int[] { 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840 };
	public final static int[] attrIdsC3 = {};
	public final static int[] attrIdsD3 = new int[] { 16842753, 16842754 };
	public final static int[] attrIdsE3 = new int[] { 2130970172, 2130970173 };
	public final static int[] attrIdsF3 = new int[] { 2130968872, 2130969818,
			2130969819, 2130969820, 2130969821 };
	public final static int[] attrIdsG3 = new int[] { 16842752, 16842970,
			2130969765, 2130969768, 2130970066 };
	public final static int[] attrIdsH3 = new int[] { 16842964, 2130968673,
			2130968674 };
	public final static int[] attrIdsI3 = new int[] { 16842948 };
	public final static int[] attrIdsJ3 = new int[] { 16842960, 16842994,
			16842995 };
	public final static int[] attrIdsK3 = new int[] { 2130968656, 2130969026,
			2130969292, 2130970182 };
	/**
	 * One value below 16844000 at index 0, then eight consecutive values, 2130969233 to
	 * 2130969240, at indexes 1 to 8.
	 */
	public final static int[] attrIdsL3 = new int[] { 16842927, 2130969233,
			2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
			2130969239, 2130969240 };
	/**
	 * Together with attrIdsN3 and attrIdsO3 it splits the IDs 2130970209 to 2130970217 among three
	 * arrays with no value in two of them. Because the split interleaves, 2130970212 is at index 2
	 * here, while 2130970211 is at index 0 in attrIdsN3.
	 */
	public final static int[] attrIdsM3 = new int[] { 2130970209, 2130970210,
			2130970212, 2130970215 };
	public final static int[] attrIdsN3 = new int[] { 2130970211, 2130970213,
			2130970216, 2130970217 };
	public final static int[] attrIdsO3 = new int[] { 2130970214 };

	// the attributes of the widgets that read them by index (res/values/attrs.xml)
	public final static int[] titleTextViewAttrs = R.styleable.TitleTextView;
	/**
	 * Like the field above, each R-backed field stores a reference to the array held in
	 * R.styleable, not a copy, so its length and order always match what the build generated. R is
	 * named without an import, so it resolves to the R class in package app.base.
	 */
	public final static int[] numberedTextAttrs = R.styleable.NumberedText;
	public final static int[] roundedProgressBarAttrs = R.styleable.RoundedHorizontalProgressBar;
	/**
	 * In the generated R class, each styleable comes with index constants that give positions
	 * within that styleable's own array. An index constant should therefore be paired only with
	 * the array of the styleable it was generated for.
	 */
	public final static int[] FormSelectView = R.styleable.FormSelectView;
	public final static int[] NavigationTextView = R.styleable.NavigationTextView;
	public final static int[] LoadingImageButton = R.styleable.LoadingImageButton;

}
