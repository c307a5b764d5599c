// Stand-in game, not Minecraft: loads the mods the way Fabric does (every fabric.mod.json's client
// entrypoints, plus the ClientModInitializer classes named as arguments), starts in a loaded world
// and shows the screens in an 854x480 window at GUI scale 2, running 20 ticks a second.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1041;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_638;
import org.lwjgl.glfw.GLFW;

public class StandInGame {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final int SCALE = 2;

    public static void main(String[] args) throws Exception {
        GLFW.glfwInit();
        startMods(args);
        SwingUtilities.invokeAndWait(StandInGame::openWindow);
    }

    /** Loads the world and calls the client entrypoints, as Fabric does at start. */
    public static void startMods(String... classNames) throws Exception {
        CLIENT.field_1687 = new class_638();
        List<String> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(StandInGame.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entries = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entries != null && entries.has("client")) {
                    // Each entry must be a plain class-name string, while Fabric also accepts an
                    // object naming a language adapter and a value.
                    for (JsonElement name : entries.getAsJsonArray("client")) entrypoints.add(name.getAsString());
                }
            }
        }
        entrypoints.addAll(List.of(classNames));
        // Main entrypoints are not run here, while Fabric runs every main entrypoint before the
        // client ones.
        for (String name : entrypoints) {
            ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** The end of one game tick. */
    public static void tick() {
        // Only END_CLIENT_TICK listeners are called, unlike Fabric, which also fires
        // START_CLIENT_TICK at the start of each tick.
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(CLIENT));
    }

    /** Draws the world's plain backdrop, then the open screen over it, in GUI units. */
    public static void render(Graphics2D graphics, int mouseX, int mouseY) {
        class_1041 window = CLIENT.method_22683();
        class_332 context = new class_332(graphics, window.guiWidth);
        context.method_25294(0, 0, window.guiWidth, window.guiHeight * 5 / 8, 0xFF78A7FF);
        context.method_25294(0, window.guiHeight * 5 / 8, window.guiWidth, window.guiHeight, 0xFF5B8731);
        // The tick delta is always 0 and frames come once per tick, unlike Minecraft, which
        // renders between ticks with a partial delta.
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25394(context, mouseX, mouseY, 0);
    }

    /** A key went down or up: the open screen gets presses, with no screen the key bindings do. */
    public static void key(int code, int modifiers, boolean down) {
        if (down) class_3675.HELD_KEYS.add(code);
        else class_3675.HELD_KEYS.remove(code);
        // Releases go to the key bindings and never to the screen, and the scan code is always 0,
        // while Minecraft passes releases and real scan codes to an open screen.
        if (CLIENT.field_1755 == null || !down) class_304.onKey(code, down);
        else CLIENT.field_1755.method_25404(code, 0, modifiers);
    }

    public static void type(char chr, int modifiers) {
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25400(chr, modifiers);
    }

    /** A left click (press and release) at a point in GUI units. */
    public static void click(double x, double y) {
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25402(x, y, 0);
        if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25406(x, y, 0);
    }

    private static void openWindow() {
        int[] mouse = new int[2];
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics graphics) {
                Graphics2D g = (Graphics2D) graphics.create();
                g.scale(SCALE, SCALE);
                render(g, mouse[0], mouse[1]);
                g.dispose();
            }
        };
        panel.setPreferredSize(new Dimension(CLIENT.method_22683().guiWidth * SCALE, CLIENT.method_22683().guiHeight * SCALE));
        panel.setFocusable(true);
        panel.setFocusTraversalKeysEnabled(false);
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                key(glfwKey(e), glfwModifiers(e), true);
            }

            @Override
            public void keyReleased(KeyEvent e) {
                key(glfwKey(e), glfwModifiers(e), false);
            }

            @Override
            public void keyTyped(KeyEvent e) {
                // AWT reports Backspace, Enter and other control keys as typed characters, which
                // GLFW's character callback does not, so here they reach the screen's character
                // handler.
                type(e.getKeyChar(), glfwModifiers(e));
            }
        });
        MouseAdapter mouseAdapter = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                mouse[0] = e.getX() / SCALE;
                mouse[1] = e.getY() / SCALE;
            }

            @Override
            public void mousePressed(MouseEvent e) {
                mouseMoved(e);
                class_437 screen = CLIENT.field_1755;
                if (screen != null) screen.method_25402(e.getX() / (double) SCALE, e.getY() / (double) SCALE, e.getButton() - 1);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                class_437 screen = CLIENT.field_1755;
                if (screen != null) screen.method_25406(e.getX() / (double) SCALE, e.getY() / (double) SCALE, e.getButton() - 1);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                int lastX = mouse[0];
                int lastY = mouse[1];
                mouseMoved(e);
                class_437 screen = CLIENT.field_1755;
                // Drags always report button 0 and whole-unit deltas, while Minecraft reports the
                // held button and fractional movement.
                if (screen != null) screen.method_25403(mouse[0], mouse[1], 0, mouse[0] - lastX, mouse[1] - lastY);
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                class_437 screen = CLIENT.field_1755;
                if (screen != null) screen.method_25401(e.getX() / (double) SCALE, e.getY() / (double) SCALE, -e.getPreciseWheelRotation());
            }
        };
        panel.addMouseListener(mouseAdapter);
        panel.addMouseMotionListener(mouseAdapter);
        panel.addMouseWheelListener(mouseAdapter);

        JFrame frame = new JFrame("Minecraft 1.20.1 (stand-in)");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        panel.requestFocusInWindow();
        new Timer(50, e -> {
            tick();
            panel.repaint();
        }).start();
    }

    private static int glfwModifiers(KeyEvent e) {
        // The Super key and the lock-key modifier bits that GLFW can report are never set here.
        return (e.isShiftDown() ? GLFW.GLFW_MOD_SHIFT : 0) | (e.isControlDown() ? GLFW.GLFW_MOD_CONTROL : 0)
                | (e.isAltDown() ? GLFW.GLFW_MOD_ALT : 0);
    }

    private static int glfwKey(KeyEvent e) {
        int code = e.getKeyCode();
        boolean right = e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT;
        if (code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z || code >= KeyEvent.VK_0 && code <= KeyEvent.VK_9 || code == KeyEvent.VK_SPACE) {
            return code; // GLFW uses the same codes for these
        }
        if (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12) return GLFW.GLFW_KEY_F1 + code - KeyEvent.VK_F1;
        if (code >= KeyEvent.VK_NUMPAD0 && code <= KeyEvent.VK_NUMPAD9) return GLFW.GLFW_KEY_KP_0 + code - KeyEvent.VK_NUMPAD0;
        switch (code) {
            case KeyEvent.VK_ESCAPE: return GLFW.GLFW_KEY_ESCAPE;
            case KeyEvent.VK_ENTER: return e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD ? GLFW.GLFW_KEY_KP_ENTER : GLFW.GLFW_KEY_ENTER;
            case KeyEvent.VK_TAB: return GLFW.GLFW_KEY_TAB;
            case KeyEvent.VK_BACK_SPACE: return GLFW.GLFW_KEY_BACKSPACE;
            case KeyEvent.VK_INSERT: return GLFW.GLFW_KEY_INSERT;
            case KeyEvent.VK_DELETE: return GLFW.GLFW_KEY_DELETE;
            case KeyEvent.VK_RIGHT: return GLFW.GLFW_KEY_RIGHT;
            case KeyEvent.VK_LEFT: return GLFW.GLFW_KEY_LEFT;
            case KeyEvent.VK_DOWN: return GLFW.GLFW_KEY_DOWN;
            case KeyEvent.VK_UP: return GLFW.GLFW_KEY_UP;
            case KeyEvent.VK_PAGE_UP: return GLFW.GLFW_KEY_PAGE_UP;
            case KeyEvent.VK_PAGE_DOWN: return GLFW.GLFW_KEY_PAGE_DOWN;
            case KeyEvent.VK_HOME: return GLFW.GLFW_KEY_HOME;
            case KeyEvent.VK_END: return GLFW.GLFW_KEY_END;
            case KeyEvent.VK_CAPS_LOCK: return GLFW.GLFW_KEY_CAPS_LOCK;
            case KeyEvent.VK_ADD: return GLFW.GLFW_KEY_KP_ADD;
            case KeyEvent.VK_SUBTRACT: return GLFW.GLFW_KEY_KP_SUBTRACT;
            case KeyEvent.VK_MULTIPLY: return GLFW.GLFW_KEY_KP_MULTIPLY;
            case KeyEvent.VK_DIVIDE: return GLFW.GLFW_KEY_KP_DIVIDE;
            case KeyEvent.VK_DECIMAL: return GLFW.GLFW_KEY_KP_DECIMAL;
            case KeyEvent.VK_SHIFT: return right ? GLFW.GLFW_KEY_RIGHT_SHIFT : GLFW.GLFW_KEY_LEFT_SHIFT;
            case KeyEvent.VK_CONTROL: return right ? GLFW.GLFW_KEY_RIGHT_CONTROL : GLFW.GLFW_KEY_LEFT_CONTROL;
            case KeyEvent.VK_ALT: return right ? GLFW.GLFW_KEY_RIGHT_ALT : GLFW.GLFW_KEY_LEFT_ALT;
            default: return GLFW.GLFW_KEY_UNKNOWN;
        }
    }
}
