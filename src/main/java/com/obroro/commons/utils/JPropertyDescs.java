/*
 * Builds typed property descriptors. Each static factory returns an anonymous JPropertyDesc bound
 * to the given name and default, and its parse turns a stored string into the target type. The
 * Date factory and both enum factories also override of, so the string they write is the form
 * their own parse reads back. The other factories keep the inherited of. Parse errors are not
 * caught here and reach the caller as the runtime exceptions of the JDK parsers.
 */
package com.obroro.commons.utils;

import java.util.Date;

public class JPropertyDescs {
	public static JPropertyDesc<Boolean> newBooleanProperty(String name, Boolean defaultValue) {
		return new JPropertyDesc<Boolean>(name, defaultValue) {
			@Override
			public Boolean parse(String s) {
				// Never throws: only "true", in any letter case, gives true, so "yes", "1" and
				// null all parse to false.
				return Boolean.parseBoolean(s);
			}
		};
	}

	public static JPropertyDesc<Byte> newByteProperty(String name, Byte defaultValue) {
		return new JPropertyDesc<Byte>(name, defaultValue) {
			@Override
			public Byte parse(String s) {
				// The range is -128 to 127, so "200" throws NumberFormatException.
				return Byte.parseByte(s);
			}
		};
	}

	public static JPropertyDesc<Date> newDateProperty(String name,
			final Date defaultValue) {
		return new JPropertyDesc<Date>(name, defaultValue) {
			@Override
			public Date parse(String s) {
				// The stored form is epoch milliseconds, matching of below, so "1000" gives one
				// second after the epoch.
				final long ts = Long.parseLong(s);
				return new Date(ts);
			}
			
			@Override
			public String of(Date value) {
				return String.valueOf(value.getTime());
			}
		};
	}
	
	public static JPropertyDesc<Double> newDoubleProperty(String name, Double defaultValue) {
		return new JPropertyDesc<Double>(name, defaultValue) {
			@Override
			public Double parse(String s) {
				return Double.parseDouble(s);
			}
		};
	}

	public static <E extends Enum<E>> JPropertyDesc<E> newEnumProperty(String name, E defaultValue, final Class<E> clazz) {
		return new JPropertyDesc<E>(name, defaultValue) {
			@Override
			public E parse(String s) {
				// Needs the exact, case-sensitive constant name; any other string throws
				// IllegalArgumentException.
				return Enum.valueOf(clazz, s);
			}
			
			@Override
			public String of(E value) {
				return value.name();
			}
		};
	}
	
	public static <E extends Enum<E>> JPropertyDesc<E> newEnumOrdProperty(String name, E defaultValue, final Class<E> clazz) {
		return new JPropertyDesc<E>(name, defaultValue) {
			@Override
			public E parse(String s) {
				final int i = Integer.parseInt(s);
				// Constants are indexed in declaration order, so reordering or inserting constants
				// changes what stored numbers mean. An index outside the array throws
				// ArrayIndexOutOfBoundsException.
				return clazz.getEnumConstants()[i];
			}
			
			@Override
			public String of(E value) {
				return String.valueOf(value.ordinal());
			}
		};
	}
	
	public static JPropertyDesc<Float> newFloatProperty(String name, Float defaultValue) {
		return new JPropertyDesc<Float>(name, defaultValue) {
			@Override
			public Float parse(String s) {
				return Float.parseFloat(s);
			}
		};
	}
	
	public static JPropertyDesc<Integer> newIntProperty(String name, Integer defaultValue) {
		return new JPropertyDesc<Integer>(name, defaultValue) {
			@Override
			public Integer parse(String s) {
				return Integer.parseInt(s);
			}
		};
	}

	public static JPropertyDesc<Long> newLongProperty(String name, Long defaultValue) {
		return new JPropertyDesc<Long>(name, defaultValue) {
			@Override
			public Long parse(String s) {
				return Long.parseLong(s);
			}
		};
	}
	
	public static JPropertyDesc<Short> newShortProperty(String name, Short defaultValue) {
		return new JPropertyDesc<Short>(name, defaultValue) {
			@Override
			public Short parse(String s) {
				return Short.parseShort(s);
			}
		};
	}
	
	public static JPropertyDesc<String> newStringProperty(String name, String defaultValue) {
		return new JPropertyDesc<String>(name, defaultValue) {
			@Override
			public String parse(String s) {
				return s;
			}
		};
	}
}
