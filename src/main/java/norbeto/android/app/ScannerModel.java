/*
 * Enumerates scanner modules, each with a numeric id and a 2D flag, and maps ids back to constants
 * through of. Most constants have an id equal to their declaration position, which of tries first
 * before scanning all constants. EXTENDED_TYPE is one shared constant whose id, description and 2D
 * flag are set at run time by extendedType.
 */
package norbeto.android.app;

public enum ScannerModel {

    SE955(0, false),
    SE950(1, false),
    SE4500(2, true),
    MDL2001(3, true),
    UE966(4, false),
    SE965(5, false),
    N4313(6, false),
    N3680(7, true),
    EM1350(8, false),
    SE4710(9, true),
    HN5600(10, true),
    SE4710_TC(11, true),
    W170(12, true),
    K9(13, true),
    MD5800(14, true),
    _6603(15, true) {
        public String description() {
            return "6603";
        }
    },
    SE4750(16, true),
    CM60(20, true),
    HN6703(21, true),
    ME5600(22, true),
    R100(23, true),

    EXTENDED_TYPE(Integer.MAX_VALUE, false) {
        // These fields start as 0, null and false, so until extendedType runs the constant reports
        // id 0 and a null description; each later call overwrites them for every holder of the
        // constant.
        private int realType;
        private String descName;
        private boolean real2DScanner;

        @Override
        public void extendedType(String desc, int realType, boolean scanner) {
            this.descName = desc;
            this.realType = realType;
            this.real2DScanner = scanner;
        }

        @Override
        public ScannerModel build() {
            // of may resolve realType to a built-in constant instead, e.g. realType 5 gives SE965
            // through the position check.
            return of(realType);
        }

        @Override
        public String description() {
            return descName;
        }

        @Override
        public boolean is2DScanner() {
            return real2DScanner;
        }

        @Override
        protected boolean match(int realType) {
            return this.realType == realType;
        }

        @Override
        public int getTypeId() {
            return realType;
        }
    },

    UNKNOWN(-1, false);
    
    private final int typeId;
    private final boolean is2DScanner;

    private ScannerModel(int typeId, boolean is2D) {
        this.typeId = typeId;
        is2DScanner = is2D;
    }

    public String description() {
        return name();
    }

    /**
     * 是否为2D型工控机
     * 
     * @return
     */
    public boolean is2DScanner() {
        return is2DScanner;
    }

    /**
     * values() has 23 entries. of(20) first tries R100 (id 23), misses, and the scan returns CM60.
     * of(23) is past the end, starts from UNKNOWN, misses, and the scan finds R100. An id matched
     * by nothing, such as 17, gives UNKNOWN unless EXTENDED_TYPE was set to it.
     */
    public static ScannerModel of(final int type) {
        ScannerModel[] models = values();
        ScannerModel theModel = type >= models.length || type < 0 ? ofUnknown() : models[type];
        if (theModel.match(type)) {
            return theModel;
        }
        for (ScannerModel model : models) {
            if (model.match(type)) {
                return model;
            }
        }
        return UNKNOWN;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * 扫描模组类型是否一致
     * 
     * @param type
     * @return
     */
    protected boolean match(int type) {
        return this.typeId == type;
    }


    /**
     * 自定义扩展
     */
    public void extendedType(String desc, int type, boolean is2DScanner) {
    }
    
    public static ScannerModel ofUnknown() {
        return UNKNOWN;
    }

    public ScannerModel build() {
        return this;
    }

}
