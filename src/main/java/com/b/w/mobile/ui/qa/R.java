package com.b.w.mobile.ui.qa;

public final class R {
    public static final class drawable {
		public static final int drawableSlot1 = 2131165672;
		public static final int drawableSlot2 = 2131165674;
		public static final int drawableSlot3 = 2131165675;
		public static final int drawableSlot4 = 2131165676;
		public static final int drawableSlot5 = 2131165843;
		public static final int drawableSlot6 = 2131165844;
		public static final int drawableSlot7 = 2131165969;
		public static final int drawableSlot8 = 2131166172;
		public static final int drawableSlot9 = 2131166173;
    }
    public static final class layout {
		public static final int layoutSlot1 = 2131427624;
    }
    public static final class string {
		public static final int  stringSlot1 = 2131690106;
    }

	 public static final class id {
		 public static final int idSlot1 = 2131231154;
		 public static final int idSlot2 = 2131231155;
		 public static final int idSlot3 = 2131231658;
		 public static final int idSlot4 = 2131233153;
		 public static final int idSlot5 = 2131233154;
		 public static final int idSlot6 = 2131233592;
		 public static final int idSlot7 = 2131233593;
		 public static final int idSlot8 = 2131233594;
	}
}
