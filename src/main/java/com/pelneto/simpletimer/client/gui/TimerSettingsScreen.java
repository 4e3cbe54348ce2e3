/*
 * Builds a centred settings panel for a countdown timer and keeps it in step with the global
 * TimerSettings store and the live TimerState. On init it splits the stored length into hours,
 * minutes and seconds edit boxes and lays out toggle and cycle buttons. Each keystroke in those
 * boxes re-parses all three through commitLength. Rendering recomputes the same layout arithmetic
 * as init to place labels beside the widgets, so the offsets in both methods must change together.
 * Closing commits the length once more and returns to the parent screen.
 */
package com.pelneto.simpletimer.client.gui;

import com.pelneto.simpletimer.client.TimerSettings;
import com.pelneto.simpletimer.client.TimerState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Settings panel — drawn with plain fills and text only.
 */
public class TimerSettingsScreen extends Screen {
    private static final int PANEL_WIDTH = 280;
    private static final int PANEL_HEIGHT = 230;
    private static final int FIELD_WIDTH = 44;
    private static final int FIELD_HEIGHT = 18;
    private static final int RESET_ICON_SIZE = 14;
    private static final int RESET_ICON_GAP = 6;
    private static final int TITLE_Y = 10;
    private static final int LENGTH_LABEL_Y = 32;
    private static final int HMS_LABEL_Y = 48;
    private static final int FIELDS_Y = 58;
    private static final int REPOSITION_BUTTON_Y = 88;
    private static final int EXTRAS_LABEL_Y = 118;
    private static final int EXTRAS_BUTTON_Y = 130;
    private static final int KICK_LABEL_Y = 160;
    private static final int KICK_BUTTON_Y = 172;

    private static final int CONTROL_BAR_HEIGHT = 18;
    private static final int CONTROL_BAR_GAP = 4;
    private static final int CONTROL_BUTTON_WIDTH = 70;
    private static final int CONTROL_BUTTON_GAP = 4;

    /**
     * Screen to return to on close; it also decides whether this screen pauses the game.
     */
    private final Screen parent;
    private EditBox hoursField;
    private EditBox minutesField;
    private EditBox secondsField;
    private PanelButton startPauseButton;

    public TimerSettingsScreen(Screen parent) {
        super(Component.translatable("screen.simple_timer.settings").copy().withStyle(ChatFormatting.BOLD));
        this.parent = parent;
    }

    @Override
    public boolean isPauseScreen() {
        // Mirrors the parent's pause behaviour, so a null parent means the game keeps running.
        return parent != null && parent.isPauseScreen();
    }

    @Override
    protected void init() {
        int panelLeft = (this.width - PANEL_WIDTH) / 2;
        int panelTop = (this.height - PANEL_HEIGHT) / 2;

        // Splits whole seconds into h:m:s, dropping any sub-second remainder; e.g. 5,025,000 ms
        // gives 5025 s, so s=45, then 83 min gives m=23 and h=1.
        long lengthMs = TimerSettings.lengthMs();
        long totalSec = lengthMs / 1000L;
        long s = totalSec % 60L;
        long totalMin = totalSec / 60L;
        long m = totalMin % 60L;
        long h = totalMin / 60L;

        // Control bar floats above the panel (start/pause + reset).
        buildControlStrip(panelLeft, panelTop);

        // Three 44-px fields with two 8-px gaps make 148 px, so fieldsLeft sits (280-148)/2 = 66
        // px in from the panel's left edge.
        int fieldsTotalWidth = FIELD_WIDTH * 3 + 8 * 2;
        int fieldsLeft = panelLeft + (PANEL_WIDTH - fieldsTotalWidth) / 2;
        int fieldsY = panelTop + FIELDS_Y;

        hoursField = numberField(fieldsLeft, fieldsY, h);
        minutesField = numberField(fieldsLeft + FIELD_WIDTH + 8, fieldsY, m);
        secondsField = numberField(fieldsLeft + FIELD_WIDTH * 2 + 8 * 2, fieldsY, s);
        // The length caps match the parse ranges in commitLength: up to 999 hours and up to 59
        // minutes or seconds.
        hoursField.setMaxLength(3);
        minutesField.setMaxLength(2);
        secondsField.setMaxLength(2);
        // Responders are attached only after numberField has set each initial value, so filling
        // the boxes here does not trigger a commit.
        hoursField.setResponder(v -> commitLength());
        minutesField.setResponder(v -> commitLength());
        secondsField.setResponder(v -> commitLength());
        this.addRenderableWidget(hoursField);
        this.addRenderableWidget(minutesField);
        this.addRenderableWidget(secondsField);

        // The reset icon sits 6 px right of the seconds field and is centred vertically: (18-14)/2
        // puts it 2 px below the field top.
        int resetIconX = fieldsLeft + FIELD_WIDTH * 3 + 8 * 2 + RESET_ICON_GAP;
        int resetIconY = fieldsY + (FIELD_HEIGHT - RESET_ICON_SIZE) / 2;
        this.addRenderableWidget(new ResetIconButton(resetIconX, resetIconY, RESET_ICON_SIZE,
                () -> TimerSettings.lengthMs() == TimerSettings.DEFAULT_LENGTH_MS,
                Component.translatable("simple_timer.settings.reset_length"),
                () -> {
                    // Restores the default in both the stored settings and the live timer, resets
                    // the running timer, then rebuilds the widgets so the h/m/s boxes show the
                    // default.
                    TimerSettings.setLengthMs(TimerSettings.DEFAULT_LENGTH_MS);
                    TimerState.get().setLengthMs(TimerSettings.DEFAULT_LENGTH_MS);
                    TimerState.get().reset();
                    rebuildWidgets();
                }));

        // A 200-px button centred in the 280-px panel starts 40 px in from the left.
        int repositionW = 200;
        PanelButton repositionButton = new PanelButton(panelLeft + (PANEL_WIDTH - repositionW) / 2,
                panelTop + REPOSITION_BUTTON_Y, repositionW, 18,
                Component.translatable("simple_timer.settings.reposition"),
                () -> {
                    if (this.minecraft != null) {
                        // Passes this screen along so the reposition screen can come back here.
                        this.minecraft.setScreenAndShow(new TimerRepositionScreen(this));
                    }
                });
        this.addRenderableWidget(repositionButton);

        // Extras row: visibility, padding, auto-pause-on-game-pause.
        int extrasButtonY = panelTop + EXTRAS_BUTTON_Y;
        // 256 px of usable width gives (256-16)/3 = 80 px per button; with 8-px steps the three
        // buttons start at +12, +100 and +188 and end at +268.
        int totalExtrasWidth = PANEL_WIDTH - 24;
        int extrasButtonW = (totalExtrasWidth - CONTROL_BUTTON_GAP * 4) / 3;
        int visibleX = panelLeft + 12;
        int paddingX = visibleX + extrasButtonW + 8;
        int autoPauseX = paddingX + extrasButtonW + 8;
        // Shared TRUE/FALSE choices for every on/off cycle button; onOffLabel renders them as
        // green "on" or red "off".
        List<Boolean> bools = Arrays.asList(Boolean.TRUE, Boolean.FALSE);
        Function<Boolean, Component> onOffLabel = v -> Component.translatable(
                        v ? "simple_timer.settings.toggle.on" : "simple_timer.settings.toggle.off")
                .copy().withStyle(v ? ChatFormatting.GREEN : ChatFormatting.RED);
        this.addRenderableWidget(new CyclePanelButton<>(visibleX, extrasButtonY, extrasButtonW, 18,
                bools, TimerSettings.visible(), onOffLabel,
                TimerSettings::setVisible));
        List<Integer> paddingValues = new ArrayList<>();
        // Padding choices run from MIN_PADDING upward in PADDING_STEP increments and stop at the
        // last value not above MAX_PADDING.
        for (int p = TimerSettings.MIN_PADDING; p <= TimerSettings.MAX_PADDING; p += TimerSettings.PADDING_STEP) {
            paddingValues.add(p);
        }
        this.addRenderableWidget(new CyclePanelButton<>(paddingX, extrasButtonY, extrasButtonW, 18,
                paddingValues, TimerSettings.padding(),
                v -> Component.literal(v + " px"),
                TimerSettings::setPadding));
        // Auto-pause on game pause.
        this.addRenderableWidget(new CyclePanelButton<>(autoPauseX, extrasButtonY, extrasButtonW, 18,
                bools, TimerSettings.pauseOnGamePause(), onOffLabel,
                TimerSettings::setPauseOnGamePause));

        // Kick row: kick-on-expire and auto-start-on-join.
        int kickRowWidth = PANEL_WIDTH - 24;
        // Two buttons across 256 px come to (256-8)/2 = 124 px each, starting at +12 and +144 from
        // the panel's left edge.
        int kickButtonW = (kickRowWidth - CONTROL_BUTTON_GAP * 2) / 2;
        int kickX = panelLeft + 12;
        int autoStartX = kickX + kickButtonW + 8;
        this.addRenderableWidget(new CyclePanelButton<>(kickX, panelTop + KICK_BUTTON_Y, kickButtonW, 18,
                bools, TimerSettings.kickOnExpire(), onOffLabel,
                TimerSettings::setKickOnExpire));
        this.addRenderableWidget(new CyclePanelButton<>(autoStartX, panelTop + KICK_BUTTON_Y, kickButtonW, 18,
                bools, TimerSettings.autoStartOnJoin(), onOffLabel,
                TimerSettings::setAutoStartOnJoin));

        // Done button at the bottom
        int doneW = 100;
        // The 100-px Done button is centred at +90 and sits 28 px above the panel bottom, at
        // panelTop+202.
        PanelButton doneButton = new PanelButton(panelLeft + (PANEL_WIDTH - doneW) / 2,
                panelTop + PANEL_HEIGHT - 28, doneW, 20,
                Component.translatable("simple_timer.settings.done"),
                this::close);
        this.addRenderableWidget(doneButton);
    }

    /**
     * Start/pause and reset buttons floating above the panel.
     */
    private void buildControlStrip(int panelLeft, int panelTop) {
        // The strip sits 22 px above the panel top: an 18-px bar plus a 4-px gap. Its two 70-px
        // buttons and a 4-px gap span 144 px, centred at panelLeft+68.
        int stripY = panelTop - CONTROL_BAR_HEIGHT - CONTROL_BAR_GAP;
        int stripWidth = CONTROL_BUTTON_WIDTH * 2 + CONTROL_BUTTON_GAP;
        int stripLeft = panelLeft + (PANEL_WIDTH - stripWidth) / 2;

        startPauseButton = new PanelButton(stripLeft, stripY, CONTROL_BUTTON_WIDTH, CONTROL_BAR_HEIGHT,
                startPauseLabel(),
                () -> {
                    // Toggles the run state and relabels the button straight away. The null check
                    // guards the field, which the lambda reads but which is assigned only after
                    // the constructor returns.
                    TimerState.get().toggle();
                    if (startPauseButton != null) startPauseButton.setMessage(startPauseLabel());
                });
        this.addRenderableWidget(startPauseButton);

        PanelButton resetButton = new PanelButton(stripLeft + CONTROL_BUTTON_WIDTH + CONTROL_BUTTON_GAP,
                stripY, CONTROL_BUTTON_WIDTH, CONTROL_BAR_HEIGHT,
                Component.translatable("simple_timer.settings.reset"),
                () -> {
                    // After a reset the label is refreshed as well, since resetting can change
                    // whether the timer is running.
                    TimerState.get().reset();
                    if (startPauseButton != null) startPauseButton.setMessage(startPauseLabel());
                });
        this.addRenderableWidget(resetButton);
    }

    /**
     * Chooses "pause" while the timer runs and "start" otherwise; it is read each time, so it
     * always reflects the current TimerState.
     */
    private static Component startPauseLabel() {
        boolean running = TimerState.get().isRunning();
        return Component.translatable(running ? "simple_timer.settings.pause" : "simple_timer.settings.start");
    }

    private EditBox numberField(int x, int y, long initial) {
        // The field has an empty narration label, and its text starts as the decimal form of the
        // given value.
        EditBox box = new EditBox(this.font, x, y, FIELD_WIDTH, FIELD_HEIGHT, Component.empty());
        box.setValue(Long.toString(initial));
        return box;
    }

    /**
     * Reads all three boxes on every keystroke in any of them. Out-of-range or unparsable parts
     * are clamped, and the total is clamped to the configured bounds. For example 1:23:45 gives
     * ((60+23)*60+45)*1000 = 5,025,000 ms.
     */
    private void commitLength() {
        long h = parseField(hoursField, 0L, 999L);
        long m = parseField(minutesField, 0L, 59L);
        long s = parseField(secondsField, 0L, 59L);
        long ms = ((h * 60L + m) * 60L + s) * 1000L;
        ms = Math.max(TimerSettings.MIN_LENGTH_MS, Math.min(TimerSettings.MAX_LENGTH_MS, ms));
        // Skips the write when nothing changed, so retyping the same value does not touch the
        // stored settings or the live timer.
        if (ms == TimerSettings.lengthMs()) return;
        TimerSettings.setLengthMs(ms);
        TimerState.get().setLengthMs(ms);
    }

    private static long parseField(EditBox box, long min, long max) {
        String text = box.getValue();
        // An empty box counts as the minimum, so clearing a field while typing reads as 0 instead
        // of failing.
        if (text.isEmpty()) return min;
        try {
            long v = Long.parseLong(text);
            // Signed input such as "-5" parses and is then clamped up to min; "75" in a minutes
            // box becomes 59.
            return Math.max(min, Math.min(max, v));
        } catch (NumberFormatException e) {
            // Any text that is not a valid long also falls back to the minimum.
            return min;
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // For this key, if any length field is focused, the first press only drops focus; a second
        // press with nothing focused closes the screen.
        if (event.key() == 256) {
            if (!hoursField.isFocused() && !minutesField.isFocused() && !secondsField.isFocused()) {
                close();
                return true;
            } else {
                this.setFocused(null);
                return true;
            }
        }
        return super.keyPressed(event);
    }

    @Override
    public void onClose() {
        // Routes the framework's close request through close(), so the length is committed here
        // too.
        close();
    }

    private void close() {
        // Commits before leaving, so the last typed value is saved even if it matched nothing
        // earlier.
        commitLength();
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(parent);
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, this.width, this.height, 0x60000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The background and panel are drawn first, and super is called last so the widgets appear
        // on top of the panel and its labels.
        this.extractBackground(graphics, mouseX, mouseY, partialTick);

        // These positions repeat the arithmetic in init; they must match it or the labels will
        // drift from their widgets.
        int panelLeft = (this.width - PANEL_WIDTH) / 2;
        int panelTop = (this.height - PANEL_HEIGHT) / 2;
        drawPanel(graphics, panelLeft, panelTop, PANEL_WIDTH, PANEL_HEIGHT);

        int titleW = this.font.width(this.title);
        graphics.text(this.font, this.title,
                panelLeft + (PANEL_WIDTH - titleW) / 2, panelTop + TITLE_Y,
                0xFFFFFFFF, true);

        Component lengthLabel = Component.translatable("simple_timer.settings.length");
        int lengthLabelW = this.font.width(lengthLabel);
        graphics.text(this.font, lengthLabel,
                panelLeft + (PANEL_WIDTH - lengthLabelW) / 2, panelTop + LENGTH_LABEL_Y,
                0xFFCCCCCC, false);

        int fieldsTotalWidth = FIELD_WIDTH * 3 + 8 * 2;
        int fieldsLeft = panelLeft + (PANEL_WIDTH - fieldsTotalWidth) / 2;
        // Each single-letter caption is centred over its field: the field's left edge plus half of
        // its 44-px width.
        drawTiny(graphics, fieldsLeft + FIELD_WIDTH / 2, panelTop + HMS_LABEL_Y, "H");
        drawTiny(graphics, fieldsLeft + FIELD_WIDTH + 8 + FIELD_WIDTH / 2, panelTop + HMS_LABEL_Y, "M");
        drawTiny(graphics, fieldsLeft + FIELD_WIDTH * 2 + 8 * 2 + FIELD_WIDTH / 2, panelTop + HMS_LABEL_Y, "S");

        // The colons are centred in each 8-px gap and raised 4 px from the field's mid-height at
        // FIELDS_Y+9.
        int colonY = panelTop + FIELDS_Y + FIELD_HEIGHT / 2 - 4;
        int colonGlyphW = this.font.width(":");
        graphics.text(this.font, Component.literal(":"),
                fieldsLeft + FIELD_WIDTH + (8 - colonGlyphW) / 2, colonY, 0xFFFFFFFF, false);
        graphics.text(this.font, Component.literal(":"),
                fieldsLeft + FIELD_WIDTH * 2 + 8 + (8 - colonGlyphW) / 2, colonY, 0xFFFFFFFF, false);

        int totalExtrasWidth = PANEL_WIDTH - 24;
        int extrasButtonW = (totalExtrasWidth - CONTROL_BUTTON_GAP * 4) / 3;
        int visibleX = panelLeft + 12;
        int paddingX = visibleX + extrasButtonW + 8;
        int autoPauseX = paddingX + extrasButtonW + 8;
        drawCenteredLabel(graphics, visibleX + extrasButtonW / 2, panelTop + EXTRAS_LABEL_Y,
                "simple_timer.settings.visibility");
        drawCenteredLabel(graphics, paddingX + extrasButtonW / 2, panelTop + EXTRAS_LABEL_Y,
                "simple_timer.settings.padding");
        drawCenteredLabel(graphics, autoPauseX + extrasButtonW / 2, panelTop + EXTRAS_LABEL_Y,
                "simple_timer.settings.auto_pause");
        int kickRowWidth = PANEL_WIDTH - 24;
        int kickButtonW = (kickRowWidth - CONTROL_BUTTON_GAP * 2) / 2;
        int kickX = panelLeft + 12;
        int autoStartX = kickX + kickButtonW + 8;
        drawCenteredLabel(graphics, kickX + kickButtonW / 2, panelTop + KICK_LABEL_Y,
                "simple_timer.settings.kick");
        drawCenteredLabel(graphics, autoStartX + kickButtonW / 2, panelTop + KICK_LABEL_Y,
                "simple_timer.settings.auto_start");

        // The label is refreshed every frame, so the button text follows timer state changes made
        // outside this screen.
        if (startPauseButton != null) startPauseButton.setMessage(startPauseLabel());

        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private void drawCenteredLabel(GuiGraphicsExtractor g, int centerX, int y, String translationKey) {
        Component c = Component.translatable(translationKey);
        int w = this.font.width(c);
        g.text(this.font, c, centerX - w / 2, y, 0xFFCCCCCC, false);
    }

    /**
     * Centres plain text on centerX by shifting it left by half its measured width.
     */
    private void drawTiny(GuiGraphicsExtractor g, int centerX, int y, String text) {
        int w = this.font.width(text);
        g.text(this.font, Component.literal(text), centerX - w / 2, y, 0xFF999999, false);
    }

    private void drawPanel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        int border = 0xFF202020;
        int fill = 0xFF1A1A20;
        // A shadow offset 4 px down and right is drawn first, then the body over it, then four
        // 1-px border strips along the edges.
        g.fill(x + 4, y + 4, x + w + 4, y + h + 4, 0x80000000);
        g.fill(x, y, x + w, y + h, fill);
        g.fill(x, y, x + w, y + 1, border);
        g.fill(x, y + h - 1, x + w, y + h, border);
        g.fill(x, y, x + 1, y + h, border);
        g.fill(x + w - 1, y, x + w, y + h, border);
    }
}
