package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ThemeResourceTest {

	@Test
	public void themeGivesNamedImagesAndStyles() throws Exception {
		HeadlessDevice.start();
		ThemeResource theme = ThemeLoader.getTheme();
		assertNotNull(theme);
		Drawable start = theme.getImage("start");
		assertEquals(240, start.getWidth());
		assertEquals(320, start.getHeight());
		assertNotNull(theme.getImage("loading.gif"));

		Style button = Localizer.getInstance().getStyle("ButtonFocus");
		assertEquals(0xd00000, button.getBackground());
		assertEquals(1, button.getThickness());
	}
}
