// Working replacement of the "js" script engine (javax.script.ScriptEngine) the calculator names
// script.engine.JsEvaluator: hands the expression to Rhino (org.mozilla:rhino), interpreted mode
// (optimization level -1), and returns its value; bad input throws Rhino's exception.
package script.engine;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

import java.util.HashMap;
import java.util.Map;

public class JsEvaluator {

    private Map<String, Object> globalBindings = new HashMap<>();

    /** Sets the bindings for the given scope; ScriptContext.GLOBAL_SCOPE is the one the calculator uses. */
    public void init(Map<String, Object> bindings, int scope) {
        // Other scopes are silently ignored, unlike javax.script, which keeps engine-scope
        // bindings.
        if (scope == ScriptContext.GLOBAL_SCOPE && bindings != null) {
            this.globalBindings = bindings;
        }
    }

    /** Evaluates the script and returns its value as a Java object (a number comes back as a Double). */
    public Object evaluate(String script) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            // Fresh scope per call: variables never persist between calls, unlike javax.script
            // engines.
            ScriptableObject scope = cx.initStandardObjects();
            for (Map.Entry<String, Object> e : globalBindings.entrySet()) {
                ScriptableObject.putProperty(scope, e.getKey(), Context.javaToJS(e.getValue(), scope));
            }
            Object result = cx.evaluateString(scope, script, "calculator", 1, null);
            return Context.jsToJava(result, Object.class);
        } finally {
            Context.exit();
        }
    }
}
