            Class<?> clazzObject = t_2.a(throwable.getClass()).a;
            String namedType;
            if (clazzObject.isAnonymousClass() || clazzObject.isLocalClass()) {
                namedType = null;
            } else if (clazzObject.isArray()) {
                Class<?> componentType = clazzObject.getComponentType();
                String canonicalName = null;
                // When s6.d_2.c maps a primitive component name, that value plus "Array" is used.
                // Any other array is reported as "kotlin.Array".
                if (componentType.isPrimitive()) {
                    String componentName = componentType.getName();
                    Map map = s6.d_2.c;
                    String primitiveName = (String) map.get(componentName);
                    if (primitiveName != null) {
                        canonicalName = primitiveName.concat("Array");
                    }
                }
                if (canonicalName == null) {
                    canonicalName = "kotlin.Array";
                }
                namedType = canonicalName;
            } else {
                Map map2 = s6.d_2.c;
                String className = clazzObject.getName();
                String mappedName = (String) map2.get(className);
                // Names found in s6.d_2.c are replaced by the mapped value. Other classes use the
                // canonical name.
                namedType = mappedName == null ? clazzObject.getCanonicalName() : mappedName;
        InteractionType[] interactionTypes = InteractionType.$VALUES;
    }
}
