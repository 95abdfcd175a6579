// Working replacement of the script-engine manager the calculator names script.engine.ScriptContext
// (javax.script.ScriptEngineManager, which Android lacks): it registers one engine, "js", backed by
// Rhino (org.mozilla:rhino), and holds the global bindings handed to each engine it makes.
package script.engine;

import java.util.HashMap;
import java.util.Map;

public class ScriptContext {

    /** The scope value an engine's init takes for the global bindings (javax.script's GLOBAL_SCOPE). */
    public static final int GLOBAL_SCOPE = 200;

    /** Engine providers by name. */
    public final Map<String, Object> engines = new HashMap<>();

    /** The global bindings shared by the engines made here. */
    public final Map<String, Object> scriptScope = new HashMap<>();

    public ScriptContext() {
        // Only "js" is registered; ScriptEngineManager instead discovers engines through service
        // providers.
        engines.put("js", new ScriptEngineProvider());
    }
}
