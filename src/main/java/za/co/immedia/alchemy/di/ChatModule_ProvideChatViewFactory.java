/*
 * Supplies a ChatView by calling ChatModule.provideChatView, which takes no arguments, and rejects
 * a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.ui.chat.interfaces.ChatView;

public final class ChatModule_ProvideChatViewFactory implements Factory<ChatView> {
  /**
   * The only dependency: the view comes from the module itself, not from any provider.
   */
  private final ChatModule module;

  public ChatModule_ProvideChatViewFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ChatView get() {
    return provideInstance(module);
  }

  public static ChatView provideInstance(ChatModule module) {
    return proxyProvideChatView(module);
  }

  public static ChatModule_ProvideChatViewFactory create(ChatModule module) {
    return new ChatModule_ProvideChatViewFactory(module);
  }

  public static ChatView proxyProvideChatView(ChatModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideChatView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
