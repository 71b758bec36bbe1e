// Stand-in for the LayaAir engine's runtime proxy type, which the app hands to the engine.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
