/*
 * Checks that an open LoadingLazyWindow is popped up with a bold white label carrying its message
 * and keeps the device from powering off by itself. Closing it unpops the window and turns
 * auto-off back on.
 */
package com.tc.utils.utilities.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import totalcross.sys.Settings;
import totalcross.sys.Vm;
import totalcross.ui.Label;
import totalcross.ui.Window;

public class LoadingLazyWindowTest {

    @Test
    public void showsWhileLoadingAndGoesOnClose() {
        Settings.screenHeight = 800;
        try (LoadingLazyWindow window = new LoadingLazyWindow("Loading", Window.RECT_BORDER)) {
            assertTrue(Window.shown.contains(window));
            assertEquals(48, window.height);
            Label label = (Label) window.children.get(0);
            assertEquals("Loading", label.getText());
            assertTrue(label.getFont().bold);
            assertEquals(0xFFFFFF, label.foreColor);
            assertFalse(Vm.autoOff);
        }
        assertTrue(Window.shown.isEmpty());
        assertTrue(Vm.autoOff);
    }
}
