/*
 * Converts sizes between 512-byte blocks, bytes, binary units (KiB to TiB, powers of 1024) and
 * decimal units (KB to TB, powers of 1000). Each constant overrides just the conversions it
 * supports and inherits the rest from the base methods, which throw AbstractMethodError. Going to
 * a larger unit divides and drops the remainder. Going to a smaller unit multiplies through
 * checkMulti, which caps at Long.MAX_VALUE. Double overloads exist only for bytes and the decimal
 * units.
 */
package com.elbelio.hscs.focus.rip.fw.base;

public enum SizeUnit {
	/**
	 * One block is 512 bytes, so toKiB divides by 2: 3 blocks give 1 KiB, and the half block is
	 * dropped.
	 */
	BLK {
		public long toBlk(long s) {
			return s;
		}

		public long toByte(long s) {
			return checkMulti(s, BLOCK_SIZE);
		}

		public long toKiB(long s) {
			// The divisor 2 is computed from the constants first, so s is never multiplied up to
			// bytes and cannot overflow.
			return (s / (KIB_SIZE / BLOCK_SIZE));
		}

		public long toMiB(long s) {
			return (s / (MIB_SIZE / BLOCK_SIZE));
		}

		public long toGiB(long s) {
			return (s / (GIB_SIZE / BLOCK_SIZE));
		}

		public long toTiB(long s) {
			return (s / (TIB_SIZE / BLOCK_SIZE));
		}

	},
	/**
	 * BYTE is the only unit that converts to blocks, binary units and decimal units alike, so it
	 * bridges the families.
	 */
	BYTE {
		public long toBlk(long s) {
			// Integer division truncates: 1000 bytes give 1 block, and the remaining 488 bytes are
			// lost.
			return (s / BLOCK_SIZE);
		}

		public long toByte(long s) {
			return s;
		}

		public long toKiB(long s) {
			return (s / KIB_SIZE);
		}

		public long toMiB(long s) {
			return (s / MIB_SIZE);
		}

		public long toGiB(long s) {
			return (s / GIB_SIZE);
		}

		public long toTiB(long s) {
			return (s / TIB_SIZE);
		}

		public long toKB(long s) {
			return (s / KB_SIZE);
		}

		public long toMB(long s) {
			return (s / MB_SIZE);
		}

		public long toGB(long s) {
			return (s / GB_SIZE);
		}

		public long toTB(long s) {
			return (s / TB_SIZE);
		}

		// Double forms keep the fraction: 1500.0 bytes to KB gives 1.5, where the long form gives
		// 1.
		public double toByte(double s) {
			return s;
		}

		public double toKB(double s) {
			return s / KB_SIZE;
		}

		public double toMB(double s) {
			return s / MB_SIZE;
		}

		public double toGB(double s) {
			return s / GB_SIZE;
		}

		public double toTB(double s) {
			return s / TB_SIZE;
		}

	},
	KIB {
		public long toBlk(long s) {
			// The factor is 1024 / 512 = 2, so 4 KiB give 8 blocks.
			return checkMulti(s, (KIB_SIZE / BLOCK_SIZE));
		}

		public long toByte(long s) {
			return checkMulti(s, KIB_SIZE);
		}

		public long toKiB(long s) {
			return s;
		}

		public long toMiB(long s) {
			// 1536 KiB / 1024 gives 1 MiB, and the other 512 KiB are dropped.
			return s / (MIB_SIZE / KIB_SIZE);
		}

		public long toGiB(long s) {
			return s / (GIB_SIZE / KIB_SIZE);
		}

		public long toTiB(long s) {
			return s / (TIB_SIZE / KIB_SIZE);
		}

	},
	MIB {
		public long toBlk(long s) {
			return checkMulti(s, (MIB_SIZE / BLOCK_SIZE));
		}

		public long toByte(long s) {
			return checkMulti(s, MIB_SIZE);
		}

		public long toKiB(long s) {
			return checkMulti(s, (MIB_SIZE / KIB_SIZE));
		}

		public long toMiB(long s) {
			return s;
		}

		public long toGiB(long s) {
			return s / (GIB_SIZE / MIB_SIZE);
		}

		public long toTiB(long s) {
			return s / (TIB_SIZE / MIB_SIZE);
		}

	},
	GIB {
		public long toBlk(long s) {
			return checkMulti(s, (GIB_SIZE / BLOCK_SIZE));
		}

		public long toByte(long s) {
			return checkMulti(s, GIB_SIZE);
		}

		public long toKiB(long s) {
			return checkMulti(s, (GIB_SIZE / KIB_SIZE));
		}

		public long toMiB(long s) {
			return checkMulti(s, (GIB_SIZE / MIB_SIZE));
		}

		public long toGiB(long s) {
			return s;
		}

		public long toTiB(long s) {
			return s / (TIB_SIZE / GIB_SIZE);
		}

	},
	TIB {
		public long toBlk(long s) {
			// The factor is 2^31 blocks per TiB, so checkMulti returns Long.MAX_VALUE for any s
			// above 4294967295.
			return checkMulti(s, (TIB_SIZE / BLOCK_SIZE));
		}

		public long toByte(long s) {
			return checkMulti(s, TIB_SIZE);
		}

		public long toKiB(long s) {
			return checkMulti(s, (TIB_SIZE / KIB_SIZE));
		}

		public long toMiB(long s) {
			return checkMulti(s, (TIB_SIZE / MIB_SIZE));
		}

		public long toGiB(long s) {
			return checkMulti(s, (TIB_SIZE / GIB_SIZE));
		}

		public long toTiB(long s) {
			return s;
		}

	},
	/**
	 * Decimal units have no toBlk or binary conversions; calling one reaches the base method and
	 * throws AbstractMethodError.
	 */
	KB {
		public long toByte(long s) {
			return checkMulti(s, KB_SIZE);
		}

		public long toKB(long s) {
			return s;
		}

		public long toMB(long s) {
			return s / (MB_SIZE / KB_SIZE);
		}

		public long toGB(long s) {
			return s / (GB_SIZE / KB_SIZE);
		}

		public long toTB(long s) {
			return s / (TB_SIZE / KB_SIZE);
		}

		public double toByte(double s) {
			// Double products are not capped; a result beyond the double range becomes infinity.
			return s * KB_SIZE;
		}

		public double toKB(double s) {
			return s;
		}

		public double toMB(double s) {
			// MB_SIZE / KB_SIZE is the long 1000, widened to double before dividing, so 2500.0 KB
			// gives 2.5 MB.
			return s / (MB_SIZE / KB_SIZE);
		}

		public double toGB(double s) {
			return s / (GB_SIZE / KB_SIZE);
		}

		public double toTB(double s) {
			return s / (TB_SIZE / KB_SIZE);
		}

	},
	MB {
		public long toByte(long s) {
			return checkMulti(s, MB_SIZE);
		}

		public long toKB(long s) {
			return checkMulti(s, (MB_SIZE / KB_SIZE));
		}

		public long toMB(long s) {
			return s;
		}

		public long toGB(long s) {
			return s / (GB_SIZE / MB_SIZE);
		}

		public long toTB(long s) {
			return s / (TB_SIZE / MB_SIZE);
		}

		public double toByte(double s) {
			return s * MB_SIZE;
		}

		public double toKB(double s) {
			return s * (MB_SIZE / KB_SIZE);
		}

		public double toMB(double s) {
			return s;
		}

		public double toGB(double s) {
			return s / (GB_SIZE / MB_SIZE);
		}

		public double toTB(double s) {
			// The long divisor here is 1000000, so 3500000.0 MB gives 3.5 TB.
			return s / (TB_SIZE / MB_SIZE);
		}

	},
	GB {
		public long toByte(long s) {
			return checkMulti(s, GB_SIZE);
		}

		public long toKB(long s) {
			return checkMulti(s, (GB_SIZE / KB_SIZE));
		}

		public long toMB(long s) {
			return checkMulti(s, (GB_SIZE / MB_SIZE));
		}

		public long toGB(long s) {
			return s;
		}

		public long toTB(long s) {
			return s / (TB_SIZE / GB_SIZE);
		}

		public double toByte(double s) {
			return s * GB_SIZE;
		}

		public double toKB(double s) {
			return s * (GB_SIZE / KB_SIZE);
		}

		public double toMB(double s) {
			return s * (GB_SIZE / MB_SIZE);
		}

		public double toGB(double s) {
			return s;
		}

		public double toTB(double s) {
			return s / (TB_SIZE / GB_SIZE);
		}

	},
	TB {
		public long toByte(long s) {
			return checkMulti(s, TB_SIZE);
		}

		public long toKB(long s) {
			return checkMulti(s, (TB_SIZE / KB_SIZE));
		}

		public long toMB(long s) {
			return checkMulti(s, (TB_SIZE / MB_SIZE));
		}

		public long toGB(long s) {
			return checkMulti(s, (TB_SIZE / GB_SIZE));
		}

		public long toTB(long s) {
			return s;
		}

		public double toByte(double s) {
			return s * TB_SIZE;
		}

		public double toKB(double s) {
			return s * (TB_SIZE / KB_SIZE);
		}

		public double toMB(double s) {
			return s * (TB_SIZE / MB_SIZE);
		}

		public double toGB(double s) {
			return s * (TB_SIZE / GB_SIZE);
		}

		public double toTB(double s) {
			return s;
		}

	};

	public static final long BYTE_SIZE = 1L;

	/**
	 * Binary chain: each step multiplies by 1024, ending with TIB_SIZE = 1099511627776 bytes.
	 */
	public static final long BLOCK_SIZE = 512L;
	public static final long KIB_SIZE = 1024L;
	public static final long MIB_SIZE = 1024L * KIB_SIZE;
	public static final long GIB_SIZE = 1024L * MIB_SIZE;
	public static final long TIB_SIZE = 1024L * GIB_SIZE;

	/**
	 * Decimal chain: each step multiplies by 1000, ending with TB_SIZE = 10^12 bytes.
	 */
	public static final long KB_SIZE = 1000L;

	public static final long MB_SIZE = 1000L * KB_SIZE;
	public static final long GB_SIZE = 1000L * MB_SIZE;
	public static final long TB_SIZE = 1000L * GB_SIZE;

	// saturates at Long.MAX_VALUE instead of overflowing
	private static long checkMulti(long s, long m) {
		// The bound is checked before multiplying: with m = 1000 the limit is 9223372036854775, so
		// s = 9223372036854776 returns Long.MAX_VALUE.
		if (s > Long.MAX_VALUE / m)
			return Long.MAX_VALUE;
		else
			return s * m;
	}

	/**
	 * Base methods stand in for every conversion a constant does not override, so an unsupported
	 * pair fails only when it is called.
	 */
	public long toBlk(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toByte(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toKiB(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toMiB(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toGiB(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toTiB(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toKB(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toMB(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toGB(long srcSize) {
		throw new AbstractMethodError();
	}

	public long toTB(long srcSize) {
		throw new AbstractMethodError();
	}

	/**
	 * Only BYTE and KB through TB override the double forms.
	 */
	public double toByte(double srcSize) {
		throw new AbstractMethodError();
	}

	public double toKB(double srcSize) {
		throw new AbstractMethodError();
	}

	public double toMB(double srcSize) {
		throw new AbstractMethodError();
	}

	public double toGB(double srcSize) {
		throw new AbstractMethodError();
	}

	public double toTB(double srcSize) {
		throw new AbstractMethodError();
	}

}
