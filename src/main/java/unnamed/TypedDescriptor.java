/*
 * Typed descriptor that can be copied under a new owner, name and value-parameter count.
 */
package unnamed;

// 描述符接口：带有类型信息
public interface TypedDescriptor extends TypedElement3, TypedElement {
    // 重写父类的类型声明方法
    @Override
    TypeRef getType();

    TypedDescriptor copyWith(DeclarationOwner containingDeclaration, Identifier name, int newValueParametersCount);
}
