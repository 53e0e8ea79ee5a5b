package com.b.w.mobile.ui.recall;

public final class R {
	public static final class drawable {
		public static final int drawable01 = 2131165551;
		public static final int drawable02 = 2131165580;
		public static final int drawable03 = 2131165605;
		public static final int drawable04 = 2131165622;
		public static final int drawable05 = 2131165688;
		public static final int drawable06 = 2131165753;
		public static final int drawable07 = 2131165942;
		public static final int drawable08 = 2131165995;
		public static final int drawable09 = 2131166035;
		public static final int drawable10 = 2131166103;
		public static final int drawable11 = 2131166120;
		public static final int drawable12 = 2131166190;
		public static final int drawable13 = 2131166259;
		public static final int drawable14 = 2131166271;
	}
	public static final class layout {
		public static final int layout01 = 2131427359;
		public static final int layout02 = 2131427869;
		public static final int layout03 = 2131427870;
	}
	public static final class id {
		public static final int id01 = 2131231660;
		public static final int id02 = 2131232464;
		public static final int id03 = 2131233157;
		public static final int id04 = 2131233158;
	}
}
