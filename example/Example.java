/*
 * Shows a caller of the library: an enum property descriptor is read from an empty store, so it
 * gives its default, then typed values are set and read back, and a CPF check and an NTP-seconds
 * conversion are printed.
 */
import java.util.concurrent.TimeUnit;

import com.obroro.commons.utils.IProperties;
import com.obroro.commons.utils.JNtp;
import com.obroro.commons.utils.JPropertiesUtil;
import com.obroro.commons.utils.JPropertyDesc;
import com.obroro.commons.utils.JPropertyDescs;
import com.obroro.commons.validate.JValidate;

/**
 * A caller of the library: typed properties through a descriptor, a CPF check and an NTP time.
 */
public class Example {
	public static void main(String[] args) {
		JPropertyDesc<TimeUnit> unit = JPropertyDescs.newEnumProperty("unit", TimeUnit.SECONDS, TimeUnit.class);
		IProperties props = new JPropertiesUtil();
		// Nothing is stored yet, so this prints the descriptor's default, SECONDS.
		System.out.println("unit (default): " + props.get(unit));
		props.set(unit, TimeUnit.MINUTES);
		props.setInt("retries", 3);
		System.out.println("unit: " + props.get(unit) + ", retries: " + props.getInt("retries"));

		System.out.println("CPF 111.444.777-35 valid: " + JValidate.validateCPF("111.444.777-35"));
		System.out.println("NTP 3160816496 s: " + new JNtp().ntpTimeToDateTime(3160816496L));
	}
}
