/*
 * Holds one adjustable filter step and renders it as a command string. buildCommand fills the
 * template with the current value, and reset puts back the value given at construction. Beautify
 * items start with no template and get one only from setBeautifyArgs.
 */
package com.TorvaLor.PIPEffectCamera.effect;

import android.text.TextUtils;

import java.util.Locale;

public class EffectItem {

    public int id;
    public String name;
    public float value;
    public float baseValue;
    public float scale;
    public float offset;
    public boolean enabled = true;
    public boolean beautify;
    private String template;

    public EffectItem(int id, String name, String template, float value, float scale, float offset) {
        this.id = id;
        this.name = name;
        this.template = template;
        this.baseValue = value;
        this.value = value;
        this.scale = scale;
        this.offset = offset;
    }

    public EffectItem(int id, String name, String template, boolean enabled) {
        this(id, name, template, 0, 0, 0);
        this.enabled = enabled;
    }

    public EffectItem(int id, String name, boolean beautify) {
        this(id, name, null, 1, 0, 1);
        this.beautify = beautify;
    }

    public void reset() {
        value = baseValue;
    }

    public void setBeautifyArgs(String template) {
        if (beautify) {
            this.template = !TextUtils.isEmpty(template)
                    ? "@beautify face 1 480 640 " + template : template;
        }
    }

    public String buildCommand() {
        if (template == null)
            return "";

        String cmd;
        // Beautify items, and any item whose baseValue, scale and offset are all zero, use the
        // template unformatted.
        if (beautify || (baseValue == 0 && scale == 0 && offset == 0)) {
            cmd = template;
        } else    if (template.contains("vignette")) {   // vignette
            // Vignette templates take two numbers: 1 while value still equals baseValue, else 0.3,
            // and then value. With a base of 0.5 moved to 0.7, the arguments are 0.3 and 0.7.
            float s1 = value == baseValue ? 1 : 0.3f;
            cmd = String.format(Locale.US, template, s1, value);
        } else {
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            cmd = String.format(Locale.US, template, value);
        }
        return cmd;
    }
}
