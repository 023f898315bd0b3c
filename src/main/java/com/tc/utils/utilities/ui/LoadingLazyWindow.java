package com.tc.utils.utilities.ui;

import totalcross.sys.Settings;
import totalcross.sys.Vm;
import totalcross.ui.Label;
import totalcross.ui.Window;
import totalcross.ui.event.Event;

/**
 * Classe utilizada para fazer a tela de carregando para consultas longas
 *
 */
public class LoadingLazyWindow extends Window implements AutoCloseable {

    /**
     * Cria a janela de loading com a mensagem dada
     *
     * @param msg mensagem para ser exibida
     */
    public LoadingLazyWindow(String msg, byte borderStyle) {
        super(msg, borderStyle);
        transparentBackground = true;
        fadeOtherWindows = true;

        // positions and sizes below are raw totalcross.ui.Control layout constants
        Label lbMensagem = new Label(msg, 63000000);
        lbMensagem.transparentBackground = true;
        lbMensagem.setForeColor(0xFFFFFF);
        lbMensagem.setFont(getFont().asBold());

        // Height is 6% of the screen; on an 800-pixel screen that is 48 pixels.
        setRect(63000000, 63000000, width, (int) (6 * (Settings.screenHeight * .01)));
        add(lbMensagem, 42000000, 63000000, 147000000, 21000000);
        // Non-blocking, so the caller keeps working while the window shows; close() removes it.
        popupNonBlocking();

        // Stops the device from powering off during the load; close() turns auto-off back on.
        Vm.setAutoOff(false);
    }

    @Override
    public void close() {
        // Drops events queued while loading before unpopping.
        Event.clearQueue(0);
        Vm.setAutoOff(true);
        unpop();
    }

}
