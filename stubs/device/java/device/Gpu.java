// Stands in for the device's OpenGL ES 2.0 driver (GL20 and GL10): fresh ids from glGen*/glCreate*,
// shaders compile and programs link, every other query answers zero, nothing is drawn.
package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;

import javax.microedition.khronos.opengles.GL10;

public class Gpu implements InvocationHandler {
	private int lastId;

	/** A GL20 that is also a GL10. */
	public static GL20 create() {
		return (GL20) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, new Gpu());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
			int pname = (Integer) args[1];
			((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
		}
		if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ++lastId : 0;
		if (type == boolean.class) return false;
		if (type == String.class) return name.equals("glGetString") && (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
		return null;
	}
}
