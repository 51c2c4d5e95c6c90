// The start: runs the game on the stand-in phone (see Phone) and prints the stage's actor tree after
// the start and after each touch. Run it with
//   mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dtouches=FILE]
// where FILE holds one touch a line: "x y" in game coordinates (480x800, y up), or "back".
package com.beltenex.xmxx.egame;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Phone phone = Phone.start();
		phone.seconds(1);
		System.out.println("== started\n" + phone.stage().getRoot());
		String touches = System.getProperty("touches");
		if (touches == null || touches.isEmpty()) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get(touches))) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			if (line.equals("back")) {
				phone.back();
			} else {
				String[] xy = line.split("\\s+");
				phone.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			phone.seconds(1);
			System.out.println("== after " + line + "\n" + phone.stage().getRoot());
		}
	}
}
