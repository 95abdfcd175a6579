// Working replacement of the "js" script-engine factory (javax.script.ScriptEngineFactory) the
// calculator names script.engine.ScriptEngineProvider: makes Rhino-backed evaluators.
package script.engine;

public class ScriptEngineProvider {

    public JsEvaluator create() {
        return new JsEvaluator();
    }
}
