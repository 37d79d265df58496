package layaair.game.IMarket;

/**
 * Stand-in for the LayaAir engine's runtime proxy type (not the real engine): what the host hands
 * the engine so it can reach the host. The stand-in engine asks nothing of it.
 */
public interface IPluginRuntimeProxy {
}
