/*
 * Resolves one field of a SourcePair through Resolvers.shared each time it is invoked as a
 * no-argument Kotlin function: variant 0 resolves source.second and every other variant resolves
 * source.first.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AppDataSupplier extends LambdaBase implements Function0 {
    // 选择读取 source 的哪个字段
    public final byte variant;
    public final SourcePair source;

    public AppDataSupplier(SourcePair source, byte variant) {
        super(0);
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return Resolvers.shared.resolve(source.second);
            default:
                return Resolvers.shared.resolve(source.first);
        }
    }
}
